/*
 * Drives the feed's comment flow against the test server that AppStart runs, whose db is read back
 * to check what each action sent. A post row's comment button opens CommentsFragment, and the
 * first child column page of that fragment lists the post's comments. The first test takes the
 * size of the server's "comments" array before any submit, so the ignored empty submit, the one
 * added comment and its deletion are all measured against that baseline. The second test opens
 * another post's comments and reports one that the signed-in user did not write. Each test signs
 * in before reading the feed, and the idle waits after each click let requests and fragment
 * changes finish before the asserts.
 */
package app.profile;

import android.widget.EditText;

import com.giant.babyeinstein.R;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.columns.ColumnPageFragment;
import app.feed.actions.CommentItem;
import app.feed.actions.PostViewHolder;
import launch.AppStart;
import server.ContentServer;
import social.feed.CommentPost;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.myFeed;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Comments from the feed: a post's comment button opens its comments, a comment is added (an empty
 * one is not sent) and the author deletes it from the comment's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {

    @Test
    public void aCommentIsAddedFromThePostAndDeletedByItsAuthor() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("nora@example.org", "moon");
        ColumnPageFragment feed = myFeed(main);
        // The row is found by the post's id rather than by a fixed position, so the feed's order
        // does not matter; if post1 were absent, indexOf gives -1 and the click below would fail
        // on a missing holder.
        int at = ids(feed).indexOf("post1");
        PostViewHolder row = (PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(at);
        row.commentView.performClick();
        AppStart.idle(1500);

        CommentsFragment comments = shown(main.getSupportFragmentManager(), CommentsFragment.class);
        assertNotNull(comments);
        ContentServer server = AppStart.runningServer();
        // This baseline lets the checks ignore how many comments the catalog already holds: the
        // empty submit must leave the count unchanged, and the real submit must raise it by
        // exactly one.
        int stored = server.db.getAsJsonArray("comments").size();
        EditText input = comments.getView().findViewById(R.id.commentEditText);
        comments.getView().findViewById(R.id.commentSubmitView).performClick();
        AppStart.idle(500);
        assertEquals(stored, server.db.getAsJsonArray("comments").size());

        input.setText("Lovely stars!");
        comments.getView().findViewById(R.id.commentSubmitView).performClick();
        AppStart.idle(1500);
        // The new comment is expected at position 0 of the first page, which is how it is picked
        // without searching by id.
        ColumnPageFragment list = pages(comments.getChildFragmentManager()).get(0);
        CommentPost mine = (CommentPost) list.adapter.items.get(0);
        assertEquals("Lovely stars!", mine.getBody());
        assertEquals(stored + 1, server.db.getAsJsonArray("comments").size());
        // its id is its own, none of the catalog's comments has it
        assertEquals(1, java.util.stream.StreamSupport.stream(server.db.getAsJsonArray("comments").spliterator(), false)
                .filter(c -> c.getAsJsonObject().get("id").getAsString().equals(mine.getId())).count());

        // the comment's menu: its author may delete it
        CommentItem item = (CommentItem) list.recyclerView.findViewHolderForAdapterPosition(0);
        item.socialMoreView.performClick();
        AppStart.idle(200);
        // getLatestDialog returns the most recently shown dialog, which here is the menu that the
        // click above opened.
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertFalse(menu.findViewById(R.id.reportView).isShown());
        menu.findViewById(R.id.deleteView).performClick();
        AppStart.idle(1500);
        // The deleted comment stays in the adapter's list as a disabled item, while the server's
        // count returns to the baseline.
        assertFalse(mine.isEnabled());
        assertEquals(stored, server.db.getAsJsonArray("comments").size());
    }
    @Test
    public void anotherUsersCommentIsReportedFromItsMenu() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("nora@example.org", "moon");
        ColumnPageFragment feed = myFeed(main);
        PostViewHolder row = (PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(ids(feed).indexOf("post2"));
        row.commentView.performClick();
        AppStart.idle(1500);
        CommentsFragment comments = shown(main.getSupportFragmentManager(), CommentsFragment.class);
        ColumnPageFragment list = pages(comments.getChildFragmentManager()).get(0);
        // The comment is looked up by its id, because its position among the post's comments is
        // not fixed.
        int at = ids(list).indexOf("comment1");
        CommentPost theirs = (CommentPost) list.adapter.items.get(at);

        // mia's comment: nora may report it, not delete it
        ((CommentItem) list.recyclerView.findViewHolderForAdapterPosition(at)).socialMoreView.performClick();
        AppStart.idle(200);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // This is the reverse of the author's case: for a comment by another user, delete is
        // hidden and report is offered.
        assertFalse(menu.findViewById(R.id.deleteView).isShown());
        menu.findViewById(R.id.reportView).performClick();
        AppStart.idle(1500);
        assertFalse(theirs.isEnabled());
        // Only the first entry of "reports" is checked, so the store must start with no reports;
        // the entry holds the comment's id and the reporting account's user id.
        com.google.gson.JsonObject report = AppStart.runningServer().db.getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("comment1", report.get("id").getAsString());
        assertEquals("u21", report.get("user_id").getAsString());
    }
}
