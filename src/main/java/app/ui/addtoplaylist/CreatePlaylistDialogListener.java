package app.ui.addtoplaylist;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinorix.app.App;

import app.config2.RequestOptions;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ListCallback;
import app.network.response.PlaylistCreateResponse;

/**
 * Sends a create request for the typed name, then calls publishCurrent.
 */
public final class CreatePlaylistDialogListener implements DialogInterface.OnClickListener {

    public final AddToPlaylistFragment fragment;
    public final EditText nameInput;

    public void onClick(DialogInterface dialog, int which) {
        AddToPlaylistFragment fragment = this.fragment;
        // The name is sent without any check, so empty text is sent too.
        String name = this.nameInput.getText().toString();
        ApiClient client = App.instance.appComponent.apiClient;
        String parentId = fragment.item.getId();
        PlaylistAddCallback callback = new PlaylistAddCallback(fragment);

        ApiProvider provider = (ApiProvider) client;
        RequestOptions options = provider.optionsRegistry.get("playlists_add");
        ApiRequest request = provider.executor.createRequest(options);
        // "id" is the screen's content item. fragment.item must be non-null here.
        request.params.put("id", String.valueOf(parentId));
        request.params.put("parent_name", String.valueOf(name));
        ListCallback requestCallback = new ListCallback<>(PlaylistCreateResponse.class, callback);
        provider.prepareRequest("playlists_add", request);
        provider.executor.execute(request, requestCallback);

        // Called in the same click, so it does not wait for PlaylistAddCallback's result.
        fragment.publishCurrent();

    }

    public CreatePlaylistDialogListener(AddToPlaylistFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }
}
