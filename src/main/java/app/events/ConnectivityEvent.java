package app.events;

import app.network.ConnectionStatus;

/**
 * Posted by ConnectionMonitor when the connection comes or goes.
 */
public class ConnectivityEvent {
    public final ConnectionStatus status;

    public ConnectivityEvent(ConnectionStatus status) {
        this.status = status;
    }
}
