package app.player;

/**
 * Mappers for the optional chains of the player screen.
 */
public final class ValueMappers {
    /** Passes the value through unchanged. */
    public static final h.a.i0.g_2 IDENTITY = value -> value;
}
