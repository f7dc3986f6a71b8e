package app.events.ui;

/**
 * Asks detail screens to lay out their rows again.
 */
public class RowsLayoutEvent {
}
