package app.network;

/**
 * The kind of the active connection.
 */
public enum ConnectionType {
    NONE,
    WIFI,
    CELLULAR,
    OTHER
}
