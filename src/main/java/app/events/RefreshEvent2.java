package app.events;

/**
 * Asks the main screen to reload its sections after a sign-in or sign-out.
 */
public class RefreshEvent2 {
}
