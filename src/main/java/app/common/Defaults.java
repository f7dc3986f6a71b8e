package app.common;

/**
 * Shared fallback values.
 */
public final class Defaults {
    /**
     * The value used when a configured number is missing.
     */
    public static final Integer DEFAULT_VALUE = 0;

    private Defaults() {
    }
}
