package app.core.cues.events;

/**
 * Marks an object that registers with EventBus; it declares no methods of its own.
 */
public interface EventSubscriber {
}
