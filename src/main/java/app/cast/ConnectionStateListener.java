package app.cast;

/**
 * The radio screens' name for ConnectionController.ConnectionStateListener, so they register with
 * the cast connection like any other listener.
 */
public interface ConnectionStateListener extends ConnectionController.ConnectionStateListener {
}
