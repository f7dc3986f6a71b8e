/*
 * When run, builds and sends the get_media_unlock request for one content item, with
 * MediaUnlockCallback handling the response. PermissionManager.enforceAccess creates it and calls
 * run directly on the calling thread when the user lacks the required permissions.
 */
package app.permission;

import com.prinorix.app.App;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.EventListener;
import app.network.request.ApiRequest;
import app.network.request.UploadCallback;
import app.config2.RequestOptions;
import app.content.model.ContentItem;

import java.util.Set;

public final class MediaUnlockRequest implements Runnable {
    public final ContentItem content;

    public MediaUnlockRequest(ContentItem content) {
        this.content = content;
    }

    @Override
    public final void run() {
        ContentItem content = this.content;
        ApiProvider apiProvider = App.instance.services.apiClient;
        EventListener callback = MediaUnlockCallback.INSTANCE;
        // The provider is cast to ApiClient, so any other ApiProvider implementation fails here.
        ApiClient apiClient = (ApiClient) apiProvider;
        RequestOptions config = apiClient.endpoints.find("get_media_unlock");
        ApiRequest uploadRequest = apiClient.client.createRequest(config);
        String resolvedId = content.getResolvedId();
        // String.valueOf turns a null resolved id into the text "null" rather than failing.
        uploadRequest.params.put("id", String.valueOf(resolvedId));
        // The user's current codes are sent along so the unlock response can reflect what is
        // already owned.
        Object permissions = App.instance.services.permissionManager().getUserPermissions().a;
        if (permissions != null) {

            uploadRequest.putSet("permissions", (Set) permissions);
        }

        UploadCallback upload = new UploadCallback<>(callback);
        // prepareRequest runs after the id and permissions params are filled and before execute,
        // so it sees the complete request.
        apiClient.prepareRequest("get_media_unlock", uploadRequest);
        apiClient.client.execute(uploadRequest, upload);

    }
}
