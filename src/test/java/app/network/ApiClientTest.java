/*
 * The test sends requests through the app's ApiClient to the running test server. A handler
 * appends each reply to a list, and await() polls that list until a reply arrives or the wait
 * times out. A call without a session must fail with HTTP 401. After signing in, a playlist
 * created with one video must come back as the only item of the next "playlists" request.
 */
package app.network;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.content.model.Content;
import app.content.model.PlaylistItem;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.network.request.UploadCallback;
import app.network.response.PlaylistCreateResponse;
import app.network.response.PostResponse;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The round trip through the app's own client against the server replacement, from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void playlistCreatedThroughTheClientIsListedByTheNextPlaylistsRequest() throws Exception {
        AppStart.launch();
        ApiClient client = (ApiClient) App.instance.services.apiClient;

        // without a session (signed out, as the start leaves it) the request is refused, and the
        // failure reaches the caller
        app.playback.SessionState.startSession(null);
        try {
            playlists(client);
            // This line is reached only if playlists() returned normally, which would mean the
            // refusal never reached the caller.
            fail("playlists without a session");
        } catch (DataRequestException e) {
            assertEquals(401, e.code);
        }

        AppStart.signIn("mia@example.org", "stars");
        ApiRequest create = client.request("playlists_add");
        create.params.put("id", "v2");
        create.params.put("parent_name", "Car songs");
        List<PlaylistResponse<PlaylistCreateResponse>> created = new ArrayList<>();
        // The handler parses the reply as PlaylistCreateResponse and adds it to the list; the
        // reply arrives later, so await must run before created is read.
        client.send("playlists_add", create, new ResponseHandler<>(PlaylistCreateResponse.class, created::add));
        await(created);
        PlaylistItem playlist = created.get(0).getData().getPlaylist();
        assertEquals("Car songs", playlist.getName());

        List<Content> listed = playlists(client);
        // One item is expected because the account holds only the playlist just created, whose
        // single child is the video v2 from the id parameter.
        assertEquals(1, listed.size());
        assertEquals(playlist.getId(), ((PlaylistItem) listed.get(0)).getId());
        assertEquals(1, ((PlaylistItem) listed.get(0)).getChildCount());
    }

    private static List<Content> playlists(ApiClient client) throws Exception {
        ApiRequest request = client.request("playlists");
        request.params.put("start", "0");
        List<ApiResponse<PostResponse<Content>>> replies = new ArrayList<>();
        // The listener is cast to EventListener so that the method reference created by
        // replies::add has a target type for UploadCallback.
        client.send("playlists", request, new UploadCallback<>((EventListener<PostResponse<Content>>) replies::add));
        await(replies);
        return replies.get(0).getData().getItems();
    }

    private static void await(List<?> replies) throws InterruptedException {
        // The loop waits at most 250 rounds of 20 ms, about 5 s, and stops as soon as any reply
        // arrives.
        for (int i = 0; i < 250 && replies.isEmpty(); i++) {
            AppStart.idle(20);
        }
        assertTrue("no reply", !replies.isEmpty());
    }
}
