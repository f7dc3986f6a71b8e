package app.config.features;

import app.config.ConfigurationLoader;
import app.config2.AppConfig;

/**
 * Named features that the app settings switch on: feature "vote" is on when the setting
 * "vote_enabled" is true.
 */
public final class FeatureToggles {

    private static final FeatureToggles INSTANCE = new FeatureToggles();

    public static FeatureToggles getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String feature) {
        Object value = ConfigurationLoader.observeSettings()
                .e((AppConfig config) -> config.getValue(feature + "_enabled"))
                .i(null);
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
