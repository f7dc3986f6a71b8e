/*
 * Empty subclass of n.a.a.b.a.a; its type is what NetworkUtils.lock holds.
 */
package app.network;

public class ConnectionBase extends n.a.a.b.a.a {
}
