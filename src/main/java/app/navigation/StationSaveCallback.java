/*
 * On an API response, runs the first item of the PostResponse data through a
 * NonMatchingAssetPredicate built from the router and publishes what remains to the Navigator.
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
 * Publishes the first response item that passes the router's asset check
 */
public final class StationSaveCallback implements EventListener {

    public final NavigationRouter owner;

    public StationSaveCallback(NavigationRouter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            Object item = ((PostResponse) response.getData()).first().a(new NonMatchingAssetPredicate(owner)).a;
            // When field a comes back null after the predicate step, nothing is published.
            if (item != null) {
                Navigator.publish((ContentItem) item);
            }
        } catch (DataRequestException | ClassCastException e) {
            // Data request failures, and a result that is not a ContentItem, are only logged.
            Timber.e(e);
        }
    }
}
