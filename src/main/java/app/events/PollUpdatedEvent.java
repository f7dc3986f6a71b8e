package app.events;

/**
 * Posted when a poll's results come back from the server.
 */
public class PollUpdatedEvent {
    public final Object poll;

    public PollUpdatedEvent(Object poll) {
        this.poll = poll;
    }
}
