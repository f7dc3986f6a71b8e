/*
 * Finds the config section named search_social and, when the lookup yields one, hands it to a
 * SearchSectionConsumer built with the main activity.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import app.config.ConfigurationLoader;

import h.a.i0.d_2;

/**
 * Opens the social search section from config
 */
public final class SearchSocialConsumer implements d_2 {

    // Singleton instance
    public static final SearchSocialConsumer instance = new SearchSocialConsumer();

    @Override
    public void accept(Object item) {
        CODESMainActivity activity = (CODESMainActivity) item;
        h.a.s section = ConfigurationLoader.findSectionByName("search_social");
        SearchSectionConsumer consumer = new SearchSectionConsumer(activity);
        Object value = section.a;
        // When field a is null, nothing opens, although the consumer is built either way.
        if (value != null) {
            consumer.accept(value);
        }
    }
}
