/*
 * Starts the app, takes its ApiClient and fetches three items by id and type (a video, a post, a
 * user profile), checking the fields each one parses to. The private fetch helper registers a
 * listener that appends each reply to a list, then idles the app in rounds until a reply arrives.
 * It returns the first item of that reply uncast, so each caller casts to the type it asked for.
 */
package app.content.model;

import com.prinorix.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiResponse;
import app.network.response.PostResponse;
import launch.AppStart;
import social.feed.Post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An item, a post and a user as the server replacement sends them, read through the app's client
 * (get_item, parsed by its UploadCallback with the app's Gson).
 */
@RunWith(RobolectricTestRunner.class)
public class ContentItemTest {

    @Test
    public void readsItemPostAndUserFromTheServersJson() throws Exception {
        // The launch comes before App.instance.services is read on the next line, so the client
        // taken is the running app's.
        AppStart.launch();
        ApiClient client = (ApiClient) App.instance.services.apiClient;

        Video video = (Video) fetch(client, "v1", "video");
        assertEquals("Counting Stars", video.getName());
        assertEquals("Count to ten with the stars.", video.getBrief());
        assertEquals("A bedtime song that counts the stars from one to ten.", video.getDescription());
        assertEquals("s1", video.getParentId());
        // A delta of 0.0 makes this an exact comparison of the parsed double.
        assertEquals(180.0, video.getDuration(), 0.0);

        Post post = (Post) fetch(client, "post1", "post");
        assertEquals("We drew the stars from Counting Stars!", post.getBody());
        assertEquals(1700000000000L, post.getTimestamp());
        assertEquals("mia", post.getAuthor().getUsername());
        // The comment count comes back as text, so it is compared with the string "0", not a
        // number.
        assertEquals("0", post.getInteractions().getNumComments());
        // one entry per reaction of the configuration, none given yet
        assertEquals(0, post.getSocial().getReactions().get(0).getCount());

        UserProfile user = (UserProfile) fetch(client, "u1", "user");
        assertEquals("u1", user.getUid());
        assertEquals("Mia", user.getDisplayName());
        // The expected avatar is built from the running server's own url, so the check holds
        // wherever that server was started.
        assertEquals(AppStart.runningServer().url() + "/images/avatar1.png", user.getAvatar());
        assertEquals("1", user.getSocial().c().getNumPosts());
    }

    /**
     * Gives up after at most 250 rounds of AppStart.idle(20); if no reply came by then,
     * replies.get(0) throws and the test fails there.
     */
    private static Object fetch(ApiClient client, String id, String type) throws Exception {
        List<ApiResponse<PostResponse<Content>>> replies = new ArrayList<>();
        // The cast gives the method reference its listener type, and each reply the client
        // delivers is added to replies.
        client.fetchItem(id, type, (app.network.EventListener<PostResponse<Content>>) replies::add);
        for (int i = 0; i < 250 && replies.isEmpty(); i++) {
            AppStart.idle(20);
        }
        // Only the first item of the first reply is returned; any later replies or items are
        // ignored.
        return replies.get(0).getData().getItems().get(0);
    }
}
