/*
 * Looks up the config section named by key and, when one is found, opens it in the main activity
 * through a ContentOpenConsumer.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import app.config.ConfigurationLoader;

import h.a.i0.d_2;

/**
 * Opens the config section found under the given key
 */
public final class SearchKeyConsumer implements d_2 {
    public final String key;
    /**
     * Holds the constructor's shouldClear argument and is passed on as ContentOpenConsumer's first
     * argument.
     */
    public final boolean enabled;

    public SearchKeyConsumer(String key, boolean shouldClear) {
        this.key = key;
        this.enabled = shouldClear;
    }

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        h.a.s section = ConfigurationLoader.findSectionByName(key);
        ContentOpenConsumer consumer = new ContentOpenConsumer(enabled, activity);
        Object value = section.a;
        // When field a of the lookup result is null, nothing opens.
        if (value != null) {
            consumer.accept(value);
        }
    }
}
