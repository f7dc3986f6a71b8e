/*
 * Handles a list response for the remote fragment. When the fragment already has an episode and
 * the response has items, the first item is cast to Video and becomes the new episode under the
 * fragment's parentId. An empty list, or a fragment with no episode, changes nothing. A data error
 * while reading the response is logged.
 */
package app.radio.ui;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.content.model.Video;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class StationListCallback implements EventListener {
    public final TvRemoteFragment fragment;

    public StationListCallback(TvRemoteFragment tvRemoteFragment) {
        this.fragment = tvRemoteFragment;
    }

    @Override
    public final void onResponse(ApiResponse httpResponse) {
        try {
            List content = ((PostResponse) httpResponse.getData()).getItems();
            if (this.fragment.episode != null && !content.isEmpty()) {
                this.fragment.setEpisode((Video) content.get(0), this.fragment.parentId);
                Objects.requireNonNull(App.instance.services.analytics());
            }
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }
}
