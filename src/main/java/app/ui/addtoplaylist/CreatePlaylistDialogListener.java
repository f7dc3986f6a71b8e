/*
 * Runs when OK is pressed in the create-playlist dialog. It sends a "playlists_add" request that
 * carries the typed name as parent_name and the video's id as id, with no parent_id or
 * parent_type. The reply is parsed as a PlaylistCreateResponse for PlaylistAddCallback.
 * publishCurrent is then called on the fragment at once.
 */
package app.ui.addtoplaylist;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinorix.app.App;

import app.config2.RequestOptions;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.network.response.PlaylistCreateResponse;

public final class CreatePlaylistDialogListener implements DialogInterface.OnClickListener {

    public final AddToPlaylistFragment fragment;
    public final EditText nameInput;

    public void onClick(DialogInterface dialog, int which) {
        AddToPlaylistFragment fragment = this.fragment;
        // The name is sent as typed, with no trimming, and an empty name is also sent.
        String name = this.nameInput.getText().toString();
        ApiProvider client = App.instance.services.apiClient;
        // fragment.item is the video read in AddToPlaylistFragment.P0; it must be non-null here,
        // or getId throws.
        String parentId = fragment.item.getId();
        PlaylistAddCallback callback = new PlaylistAddCallback(fragment);

        ApiClient provider = (ApiClient) client;
        RequestOptions options = provider.endpoints.find("playlists_add");
        ApiRequest request = provider.client.createRequest(options);
        request.params.put("id", String.valueOf(parentId));
        request.params.put("parent_name", String.valueOf(name));
        ResponseHandler requestCallback = new ResponseHandler<>(PlaylistCreateResponse.class, callback);
        provider.prepareRequest("playlists_add", request);
        provider.client.execute(request, requestCallback);

        // publishCurrent runs right after execute, without waiting for the reply, so
        // PlaylistAddCallback may run after the screen has been closed.
        fragment.publishCurrent();

    }

    public CreatePlaylistDialogListener(AddToPlaylistFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }
}
