package app;

/**
 * Values shared across the app.
 */
public final class Constants {
    // The value a setting takes when nothing is configured.
    public static final Integer DEFAULT_VALUE = 0;

    private Constants() {
    }
}
