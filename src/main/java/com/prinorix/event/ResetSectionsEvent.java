package com.prinorix.event;

/**
 * Asks the main screen to rebuild every section.
 */
public class ResetSectionsEvent {
}
