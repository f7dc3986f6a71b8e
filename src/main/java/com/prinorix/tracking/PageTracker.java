package com.prinorix.tracking;

/**
 * The main screen's page-view tracker, made in its onCreate and kept while it lives. The screen
 * only checks it is there around its pause and resume; the page views themselves are sent by the
 * analytics tracker.
 */
public class PageTracker {
}
