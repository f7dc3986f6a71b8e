package com.prinorix.event;

/**
 * Asks the main screen to clear its notification badge.
 */
public class NotificationBadgeEvent {
}
