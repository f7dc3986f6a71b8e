package app.config2;

import android.os.Build;

import app.core.config.model.ConfigHolder;

import java.util.List;

/**
 * The configuration as it stands when asked for, in the parts the start reads from it: the content
 * loader's settings, the feed, the refresh timeout and the device. Values are read when the
 * snapshot is made; a later merge is seen by a new snapshot only.
 */
public class ConfigSnapshot {

    private final ContentConfig contentConfig;
    private final FeedConfig feedConfig;
    private final RefreshSettings refreshSettings;
    private final DeviceSettings deviceSettings = new DeviceSettings();

    public ConfigSnapshot(ConfigHolder configuration) {
        AppConfig settings = configuration.getAppConfig();
        contentConfig = new ContentConfig(configuration.getStringSetting());
        feedConfig = new FeedConfig(settings.getFeedItemLimit(), settings.getFeedItems());
        Float interval = settings.getRefreshInterval();
        refreshSettings = new RefreshSettings(interval != null ? interval.intValue() : null);
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }

    public FeedConfig getFeedConfig() {
        return feedConfig;
    }

    public RefreshSettings getRefreshSettings() {
        return refreshSettings;
    }

    public DeviceSettings getDeviceSettings() {
        return deviceSettings;
    }

    /**
     * How many feed items one page asks for, and the feed items the configuration names.
     */
    public static class FeedConfig {

        private final Integer itemLimit;
        private final List<Object> items;

        public FeedConfig(Integer itemLimit, List<Object> items) {
            this.itemLimit = itemLimit;
            this.items = items;
        }

        /**
         * Null when the settings give no limit.
         */
        public Integer getItemLimit() {
            return itemLimit;
        }

        /**
         * Null when the settings name no items.
         */
        public List<Object> getItems() {
            return items;
        }
    }

    /**
     * The seconds after which the app refreshes what it shows.
     */
    public static class RefreshSettings {

        private final Integer refreshTimeout;

        public RefreshSettings(Integer refreshTimeout) {
            this.refreshTimeout = refreshTimeout;
        }

        /**
         * Null when the settings give no timeout.
         */
        public Integer getRefreshTimeout() {
            return refreshTimeout;
        }
    }

    /**
     * The device the app runs on.
     */
    public static class DeviceSettings {

        public String getManufacturer() {
            return Build.MANUFACTURER;
        }
    }
}
