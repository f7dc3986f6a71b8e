package app.network;

/**
 * Whether the device has a connection; UNDEFINED until the first check.
 */
public enum ConnectionStatus {
    UNDEFINED,
    ONLINE,
    OFFLINE
}
