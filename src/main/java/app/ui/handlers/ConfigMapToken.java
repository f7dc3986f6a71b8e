/*
 * Keeps the generic type Map<String, ConfigGroup.Entry> at runtime so Gson can build that map from
 * JSON.
 */
package app.ui.handlers;

import app.content.config.ConfigGroup;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ConfigMapToken extends TypeToken<Map<String, ConfigGroup.Entry>> {
}
