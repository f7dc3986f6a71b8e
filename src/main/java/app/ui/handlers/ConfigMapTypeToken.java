/*
 * Keeps the generic type Map<String, ConfigGroup.Entry> at runtime for Gson, the same shape that
 * AppPrefs.saveConfig serializes.
 */
package app.ui.handlers;

import app.content.config.ConfigGroup;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ConfigMapTypeToken extends TypeToken<Map<String, ConfigGroup.Entry>> {
}
