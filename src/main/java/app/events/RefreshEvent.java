package app.events;

/**
 * Asks the feed columns to redraw their notifications.
 */
public class RefreshEvent {
}
