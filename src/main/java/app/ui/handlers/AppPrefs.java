/*
 * Reads and writes the app's settings in several named SharedPreferences files, all opened through
 * App.instance in private mode (0). Most helpers work on the "TG" file, with typed getters that
 * pass a default through and setters that call apply(), which updates memory at once and writes to
 * disk in the background. Menu flags, launch parameters, update state, GCM data and the serialized
 * config map each have their own file. Every call looks the file up again rather than caching it.
 */
package app.ui.handlers;

import android.content.SharedPreferences;

import app.content.config.ConfigGroup;

import com.prinorix.app.App;

import java.util.Map;

/**
 * Static-only access point; the only state it keeps is the shared Gson instance.
 */
public class AppPrefs {
    /**
     * Shared by saveConfig to turn the config map into a JSON string.
     */
    public static final com.google.gson.Gson gson = new com.google.gson.Gson();

    public static void hideFavoritesPopup() {
        getTgPrefs().edit().putBoolean("favorites_popup", false).apply();
    }

    public static SharedPreferences getConfigPrefs() {
        return App.instance.getSharedPreferences("pref_config", 0);
    }

    public static SharedPreferences getGcmPrefs() {
        return App.instance.getSharedPreferences("GCM", 0);
    }

    public static long getFreeToPlayTimestamp() {
        // Returns -1 when the key has never been stored.
        return getTgLong("freeToPlayTimestamp", -1);
    }

    public static SharedPreferences getLaunchParamsPrefs() {
        return App.instance.getSharedPreferences("prefs_launch_params", 0);
    }

    public static SharedPreferences getMenuPrefs() {
        return App.instance.getSharedPreferences("prefs_menu", 0);
    }

    public static boolean getMenuBoolean(String str, boolean z) {
        // The default is forced to true for "soundEnabled" in any letter case, so sound reads as
        // on until a value is stored; for other keys z is the default.
        return getMenuPrefs().getBoolean(str, "soundEnabled".equalsIgnoreCase(str) || z);
    }

    public static String getParentsEmail() {
        // Returns null, not an empty string, when no address is stored.
        return getTgStringOrDefault("parentsEmailAddress", null);
    }

    public static SharedPreferences getTgPrefs() {
        return App.instance.getSharedPreferences("TG", 0);
    }

    public static SharedPreferences getUpdatePrefs() {
        return App.instance.getSharedPreferences("Update", 0);
    }

    public static boolean isExternalEnabled() {
        // Only the exact string "YES" counts; "yes", "true" or a missing key all give false.
        return "YES".equals(getTgString("enable_external"));
    }

    public static boolean shouldShowFavoritesPopup() {
        return getTgBoolean("favorites_popup", true);
    }

    public static boolean isNotificationBadgeShown() {
        return getTgBoolean("notification_badge_show", true);
    }

    public static long getTgLong(String str, long j) {
        return getTgPrefs().getLong(str, j);
    }

    public static String getTgString(String str) {
        // A missing key reads as the empty string, unlike getTgStringOrDefault, which lets the
        // caller pick the default.
        return getTgPrefs().getString(str, "");
    }

    public static String getTgStringOrDefault(String str, String str2) {
        return getTgPrefs().getString(str, str2);
    }

    public static boolean getTgBoolean(String str, boolean z) {
        return getTgPrefs().getBoolean(str, z);
    }

    public static void saveRefreshTime() {
        // Stores the current wall-clock time in epoch milliseconds.
        getTgPrefs().edit().putLong("last_refresh_time", System.currentTimeMillis()).apply();
    }

    public static void putTgString(String str, String str2) {
        SharedPreferences.Editor edit = getTgPrefs().edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public static void saveConfig(Map<String, ConfigGroup.Entry> map) {
        // The whole map is stored as one JSON string under "config", replacing any earlier value.
        getConfigPrefs().edit().putString("config", gson.toJson(map)).apply();
    }
}
