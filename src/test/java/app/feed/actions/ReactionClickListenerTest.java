package app.feed.actions;

import android.widget.CheckBox;

import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.columns.ColumnPageFragment;
import app.profile.PostFragment;
import launch.AppStart;
import social.feed.Post;
import social.feed.Reaction;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.myFeed;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.openNotifiedPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reacting to a post in the feed: one reaction at a time, the counts change on the row at once and
 * the server keeps the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactionClickListenerTest {

    static List<String> counts(Post post) {
        List<String> counts = new ArrayList<>();
        for (Reaction r : post.getSocial().getReactions()) {
            counts.add(r.getId() + "=" + r.getCount() + (r.isReactionEnabled() ? "*" : ""));
        }
        return counts;
    }

    @Test
    public void aReactionReplacesTheOneBeforeAndIsKept() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        // Leo, whose post Mia commented on
        AppStart.signIn("leo@example.org", "barn");
        ColumnPageFragment feed = myFeed(main);
        int at = ids(feed).indexOf("post3");
        Post post = (Post) feed.adapter.items.get(at);
        PostViewHolder row = (PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(at);
        // one button per reaction of the configuration
        assertEquals(2, row.reactionButtonsContainer.getChildCount());
        CheckBox like = (CheckBox) row.reactionButtonsContainer.getChildAt(0);
        CheckBox laugh = (CheckBox) row.reactionButtonsContainer.getChildAt(1);

        assertEquals("0 reactions", row.reactionsCountView.getText().toString());
        like.performClick();
        AppStart.idle(500);
        assertEquals("[like=1*, laugh=0]", counts(post).toString());
        assertEquals("1 reaction", row.reactionsCountView.getText().toString());
        laugh.performClick();
        AppStart.idle(500);
        assertFalse(like.isChecked());
        assertTrue(laugh.isChecked());
        assertEquals("[like=0, laugh=1*]", counts(post).toString());

        // the post as the server now sends it, opened from the notification of Mia's comment on it
        PostFragment screen = openNotifiedPost(main, feed, "ncomment2");
        Post sent = (Post) pages(screen.getChildFragmentManager()).get(0).adapter.items.get(0);
        assertEquals("[like=0, laugh=1*]", counts(sent).toString());
    }
}
