/*
 * Fills the playlists list from a "playlists" reply by replacing the adapter items and refreshing
 * the list. On a DataRequestException it logs the error. The progress indicator is hidden on both
 * paths.
 */
package app.ui.addtoplaylist;

import com.prinorix.network.exception.DataRequestException;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;

import java.util.List;

import timber.log.Timber;

public final class PlaylistsLoadCallback implements EventListener {
    public final PlaylistsFragment fragment;


    public void onResponse(ApiResponse response) {
        PlaylistsFragment fragment = this.fragment;
        try {
            // The items are read before the list is cleared, so a failing getData leaves the
            // current rows untouched.
            List items = ((PostResponse) response.getData()).getItems();
            // Clearing first means each load replaces the whole list, which fits loadPage always
            // requesting from start 0.
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(items);
            fragment.adapter.notifyDataSetChanged();
            // On failure the old items stay.
            fragment.hideProgress();
        } catch (DataRequestException e) {
            Timber.e(e);
            fragment.hideProgress();
        }
    }

    public PlaylistsLoadCallback(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }
}
