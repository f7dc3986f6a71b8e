package app.events;

/**
 * Asks every screen to reload its content.
 */
public class FullRefreshEvent {
}
