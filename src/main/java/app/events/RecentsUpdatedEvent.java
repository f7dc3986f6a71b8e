package app.events;

/**
 * Posted when the recently watched list changes.
 */
public class RecentsUpdatedEvent {
}
