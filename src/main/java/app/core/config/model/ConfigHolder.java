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
     * The company from the bundled "company" entry ({"host": ..., "code": ...}); without one, or
     * without its host, the host is the server's (api_url).
     */
    @SuppressWarnings("unchecked")
    public Company getCompany() {
        Object entry = defaults.get("company");
        Map<String, Object> company = entry instanceof Map ? (Map<String, Object>) entry : new HashMap<>();
        Object host = company.get("host");
        Object code = company.get("code");
        String hostName = host != null ? host.toString() : null;
        if (hostName == null && getStringSetting() != null) {
            hostName = android.net.Uri.parse(getStringSetting()).getAuthority();
        }
        return new Company(hostName, code != null ? code.toString() : null);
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
