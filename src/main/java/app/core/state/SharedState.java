package app.core.state;

/**
 * A value shared between screens; null until one is stored.
 */
public final class SharedState {
    public static Integer value;

    private SharedState() {
    }
}
