/*
 * Embedded list of the user's playlists inside the add-to-playlist screen. P0 stores the id of the
 * item passed as "param_object" in playlistId. initAdapter installs a PlaylistAdapter that routes
 * row taps back here, and loadPage sends a "playlists" request whose reply PlaylistsLoadCallback
 * writes into the adapter.
 */
package app.ui.addtoplaylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config2.RequestOptions;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.UploadCallback;
import app.playback.ops.AbstractItemsFragment;

public class PlaylistsFragment extends AbstractItemsFragment  {

    public String playlistId;

    @Override
    public void P0(@Nullable Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        Bundle arguments = this.h_4;
        // With no arguments or no "param_object", playlistId stays null.
        if (arguments == null) {
            return;
        } else {
            ContentItem content = (ContentItem) arguments.getSerializable("param_object");
            if (content != null) {
                this.playlistId = content.getId();
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    /**
     * Left empty; row taps go to the AddToPlaylistClickListener that each row installs in bind.
     */
    @Override
    public void openDetail(@NonNull final Content content) {

    }


    @Override
    public void loadPage(int page) {
        ApiProvider client = App.instance.services.apiClient;
        PlaylistsLoadCallback callback = new PlaylistsLoadCallback(this);
        ApiClient provider = (ApiClient) client;
        RequestOptions options = provider.endpoints.find("playlists");
        ApiRequest request = provider.client.createRequest(options);
        // the whole list is always requested from the start
        Integer start = 0;
        request.params.put("start", String.valueOf(start));
        // The reply goes through an UploadCallback wrapper into PlaylistsLoadCallback, which
        // replaces the adapter contents.
        UploadCallback requestCallback = new UploadCallback<>(callback);
        provider.prepareRequest("playlists", request);
        provider.client.execute(request, requestCallback);
    }

    @Override
    public void initAdapter() {
        // The listener carries this fragment so row taps can read playlistId and receive the add
        // reply.
        this.adapter = new PlaylistAdapter(new PlaylistsAdapterListener(this));
    }
}
