package app.core.config.model;

import app.config2.AppConfig;
import app.config2.ThemeConfig;


import java.util.HashMap;
import java.util.Map;

/**
 * The configuration the app runs with: the bundled defaults, the overrides and, once it arrives,
 * the server's data. The app and theme settings are kept as one object each, so every reader sees
 * the values merged so far.
 */
public class ConfigHolder {

    /** Settings key of the address of the app's server. */
    public static final String KEY_API_URL = "api_url";
    /** Settings key of the application name. */
    public static final String KEY_APP_NAME = "app_name";

    private final ConfigData data = new ConfigData();
    private final Map<String, Object> defaults = new HashMap<>();

    public ConfigData getData() {
        return data;
    }

    public AppConfig getAppConfig() {
        return data.getAppConfig();
    }

    public ThemeConfig getThemeConfig() {
        return data.getThemeConfig();
    }

    /**
     * The bundled values that are neither app settings nor styles, e.g. the URL parameters.
     */
    public Map<String, Object> getDefaults() {
        return defaults;
    }

    /**
     * The address of the app's server, from the settings.
     */
    public String getStringSetting() {
        Object value = data.getSettings().get(KEY_API_URL);
        return value != null ? value.toString() : null;
    }

    /**
     * The application name, from the settings.
     */
    public String getStringOption() {
        Object value = data.getSettings().get(KEY_APP_NAME);
        return value != null ? value.toString() : null;
    }

    /**
     * Merges a settings dictionary (the bundled file or the overrides) into the configuration. The
     * "settings" and "styles" parts go to the app and theme settings; any other key is kept in the
     * defaults.
     */
    @SuppressWarnings("unchecked")
    public void merge(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if ("settings".equals(entry.getKey()) && entry.getValue() instanceof Map) {
                data.setSettings((Map) entry.getValue());
            } else if ("styles".equals(entry.getKey()) && entry.getValue() instanceof Map) {
                data.setStyles((Map) entry.getValue());
            } else {
                defaults.put(entry.getKey(), entry.getValue());
            }
        }
    }

}
