/*
 * On an API response, takes the first item of the PostResponse data, flags it for global TV
 * search, sets the Navigator index to 0 and publishes the item.
 */
package app.navigation;

import com.prinorix.network.exception.DataRequestException;

import app.content.model.ContentItem;
import com.prinorix.config.navigation.Navigator;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;

import timber.log.Timber;

/**
 * Marks the first response item for global TV search and publishes it
 */
public final class StationPlaybackCallback implements EventListener {

    // Singleton instance
    public static final StationPlaybackCallback instance = new StationPlaybackCallback();

    @Override
    public void onResponse(ApiResponse response) {
        try {
            Object value = ((PostResponse) response.getData()).first().a;
            // When field a is null, nothing is flagged or published and the index is left
            // unchanged.
            if (value != null) {
                ContentItem item = (ContentItem) value;
                item.setGlobalTVSearch(true);
                Navigator.setIndex(0);
                Navigator.publish(item);
            }
        } catch (DataRequestException | ClassCastException e) {
            // Data request failures, and a first item that is not a ContentItem, are logged and
            // not rethrown.
            Timber.e(e);
        }
    }
}
