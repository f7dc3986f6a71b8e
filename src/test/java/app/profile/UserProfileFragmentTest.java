/*
 * Drives the app under Robolectric from a signed-in user's feed to a post author's profile, and
 * checks the follow state against the running server's stored "follows" data. Each test launches
 * the main activity, signs in, taps the name on the row for "post3" and idles until the profile
 * fragment is shown. The first test follows, then unfollows, comparing the follower count text,
 * the button label and the server's entry for u21 after each tap, then checks the text the share
 * chooser carries. The second test seeds a follow before the profile opens, so both list pages
 * have a known entry.
 */
package app.profile;

import android.content.Intent;

import com.giant.babyeinstein.R;
import com.google.gson.JsonObject;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.columns.ColumnPageFragment;
import app.feed.actions.PostViewHolder;
import launch.AppStart;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.myFeed;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following from a profile: the author of a post opens on tapping the name; follow, then unfollow,
 * move the follower count and the server keeps each; sharing the profile shares the author.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    @Test
    public void anAuthorIsFollowedAndUnfollowedFromTheProfile() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("nora@example.org", "moon");
        ColumnPageFragment feed = myFeed(main);
        // The adapter position of "post3" is looked up by id, so the test does not depend on where
        // that post sits in the feed.
        int at = ids(feed).indexOf("post3");
        PostViewHolder row = (PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(at);
        row.nameView.performClick();
        AppStart.idle(1500);

        UserProfileFragment profile = shown(main.getSupportFragmentManager(), UserProfileFragment.class);
        assertEquals("u2", profile.userId);
        // The count is kept as text and parsed on the follow check, so a shown count of "3" must
        // become "4".
        String before = profile.followersCountView.getText().toString();
        // This same object is read again after each tap to see the server-side change.
        JsonObject follows = AppStart.runningServer().db.getAsJsonObject("follows");
        assertEquals("Follow", profile.followButton.getText().toString());
        profile.getView().findViewById(R.id.followView).performClick();
        AppStart.idle(1000);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), profile.followersCountView.getText().toString());
        assertTrue(follows.getAsJsonObject("u21").has("u2"));
        assertEquals("Unfollow", profile.followButton.getText().toString());

        profile.getView().findViewById(R.id.followView).performClick();
        AppStart.idle(1000);
        // Unfollowing must restore the exact text captured before the follow, not just any lower
        // number.
        assertEquals(before, profile.followersCountView.getText().toString());
        assertFalse(follows.getAsJsonObject("u21").has("u2"));
        assertEquals("Follow", profile.followButton.getText().toString());

        // sharing the profile shares the author's name, not the signed-in user's
        profile.getView().findViewById(R.id.moreDetailsView).performClick();
        // The share goes through a chooser, whose wrapped intent sits in EXTRA_INTENT and holds
        // the shared text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Leo", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
    @Test
    public void followersAndFollowingListsOpenFromTheProfile() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("nora@example.org", "moon");
        // leo follows mia (stored data); nora follows leo from his profile
        JsonObject leoFollows = new JsonObject();
        leoFollows.addProperty("u1", true);
        // The follow is stored before the profile opens, so the following page has an entry to
        // load.
        AppStart.runningServer().db.getAsJsonObject("follows").add("u2", leoFollows);
        ColumnPageFragment feed = myFeed(main);
        ((PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(ids(feed).indexOf("post3"))).nameView.performClick();
        AppStart.idle(1500);
        UserProfileFragment profile = shown(main.getSupportFragmentManager(), UserProfileFragment.class);
        profile.getView().findViewById(R.id.followView).performClick();
        AppStart.idle(1000);

        profile.getView().findViewById(R.id.followersValueView).performClick();
        AppStart.idle(1500);
        FollowersFragment followers = shown(main.getSupportFragmentManager(), FollowersFragment.class);
        assertEquals(FollowersFragment.FollowType.FOLLOWERS, followers.displayType);
        // Page 0 holds u2's followers, which is u21 after the tap above, and page 1 holds whom u2
        // follows, which is u1 from the seeded data.
        java.util.List<ColumnPageFragment> lists = pages(followers.getChildFragmentManager());
        assertEquals(java.util.Arrays.asList("u21"), ids(lists.get(0)));
        assertEquals(java.util.Arrays.asList("u1"), ids(lists.get(1)));

        profile.getView().findViewById(R.id.followingValueView).performClick();
        AppStart.idle(1500);
        FollowersFragment following = shown(main.getSupportFragmentManager(), FollowersFragment.class);
        assertEquals(FollowersFragment.FollowType.FOLLOWING, following.displayType);
        // Opening the following count reuses the same fragment type, and only the display type and
        // the section title tell the two lists apart.
        assertEquals("Following", following.section.getTitle());
    }
}
