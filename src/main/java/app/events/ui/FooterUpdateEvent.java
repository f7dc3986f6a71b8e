package app.events.ui;

/**
 * Asks detail screens to redraw their footer.
 */
public class FooterUpdateEvent {
}
