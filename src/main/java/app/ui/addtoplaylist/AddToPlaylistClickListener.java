/*
 * Sends the request that adds the content held by the hosting PlaylistsFragment to the playlist
 * row the user tapped. The fragment is reached through the row holder's callback. The request is
 * then built from the "playlists_add" endpoint options, filled with parameters, passed through
 * prepareRequest and executed. The reply is parsed as a SuccessResponse and handed to
 * PlaylistAddResponseCallback.
 */
package app.ui.addtoplaylist;

import app.network.response.SuccessResponse;
import android.view.View;

import com.prinorix.app.App;

import app.config2.RequestOptions;
import app.content.model.ContentItem;
import app.content.model.PlaylistItem;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;

import timber.log.Timber;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final PlaylistAdapter.BaseViewHolder holder;
    public final ContentItem item;

    public final void onClick(View view) {
        // A holder with no callback ignores the tap and sends nothing.
        PlaylistAdapter.AdapterCallback listener = holder.listener;
        if (listener != null) {
            // The callback must be a PlaylistsAdapterListener, because its fragment supplies the
            // content id and receives the reply; any other AdapterCallback would throw
            // ClassCastException here.
            PlaylistsFragment fragment = ((PlaylistsAdapterListener) listener).fragment;
            Timber.d("OnClick");
            // Rows are bound to playlist items, so the tapped item is cast to PlaylistItem and its
            // id becomes parent_id.
            ContentItem playlist = (PlaylistItem) this.item;
            ApiProvider client = App.instance.services.apiClient;
            String parentId = playlist.getId();
            String playlistId = fragment.playlistId;
            PlaylistAddResponseCallback callback = new PlaylistAddResponseCallback(fragment);

            ApiClient provider = (ApiClient) client;
            RequestOptions options = provider.endpoints.find("playlists_add");
            ApiRequest request = provider.client.createRequest(options);
            request.params.put("parent_id", String.valueOf(parentId));
            request.addParam("parent_type", "playlist");
            // The id parameter is fragment.playlistId, which PlaylistsFragment read from the item
            // in its arguments, not the id of the tapped row.
            request.params.put("id", String.valueOf(playlistId));
            ResponseHandler requestCallback = new ResponseHandler<>(SuccessResponse.class, callback);
            // prepareRequest runs after every parameter is set and before execute, under the same
            // endpoint name used to look up the options.
            provider.prepareRequest("playlists_add", request);
            provider.client.execute(request, requestCallback);
        }
    }

    public AddToPlaylistClickListener(PlaylistAdapter.BaseViewHolder holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }
}
