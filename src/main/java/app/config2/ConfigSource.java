package app.config2;

/**
 * A configuration object whose values can be read back by settings key.
 */
public interface ConfigSource {

    /**
     * Rebuilds the values read by {@link #getFieldValue(String)} from the current fields.
     */
    void reload();

    String getFieldValue(String configKey);

    /**
     * Called once the values have been loaded, so later reads see them.
     */
    default void initialize() {
        reload();
    }
}
