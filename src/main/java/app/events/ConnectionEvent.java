package app.events;

/**
 * Posted when the cast connection is made or lost.
 */
public class ConnectionEvent {
    public final boolean connected;

    public ConnectionEvent(boolean connected) {
        this.connected = connected;
    }
}
