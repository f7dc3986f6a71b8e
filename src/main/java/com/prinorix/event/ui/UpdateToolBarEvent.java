package com.prinorix.event.ui;

/**
 * Asks the main screen to redraw its toolbar.
 */
public class UpdateToolBarEvent {
}
