package app.columns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.content.model.ContentItem;
import app.feed.actions.NotificationCard;
import app.profile.NotificationsFragment;
import app.profile.PostFragment;
import launch.AppStart;
import social.feed.CommentPost;
import social.feed.Post;

import static launch.AppStart.tapButton;
import static launch.AppStart.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The social feed from the start: the "my feed" section lists the posts, newest first, a page at a
 * time; a post opens on its own screen with its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /** Opens the "my feed" section by its tab and returns its first column's page. */
    public static ColumnPageFragment myFeed(CODESMainActivity main) throws Exception {
        tapTab(main, "my feed");
        AppStart.idle(1000);
        return pages(main.x().H(main.currentSection.getFragmentTag()).getChildFragmentManager()).get(0);
    }

    /** Taps the button of the feed's tool bar with this title. */
    public static void tapToolBar(ColumnPageFragment feed, String title) throws InterruptedException {
        tapButton(feed.getParentFragment().getParentFragment(), title);
        AppStart.idle(1200);
    }

    /** Taps the post pictured in the notification of this id, in the notifications from the feed's tool bar. */
    public static PostFragment openNotifiedPost(CODESMainActivity main, ColumnPageFragment feed, String notification) throws Exception {
        tapToolBar(feed, "Notifications");
        ColumnPageFragment notes = pages(shown(main.getSupportFragmentManager(), NotificationsFragment.class).getChildFragmentManager()).get(0);
        ((NotificationCard) notes.recyclerView.findViewHolderForAdapterPosition(ids(notes).indexOf(notification))).packageImageView.performClick();
        AppStart.idle(1500);
        return shown(main.getSupportFragmentManager(), PostFragment.class);
    }

    /** The column pages shown under the fragment manager, depth first. */
    public static List<ColumnPageFragment> pages(FragmentManager manager) {
        List<ColumnPageFragment> found = new ArrayList<>();
        for (Fragment f : manager.N()) {
            if (f instanceof ColumnPageFragment) {
                found.add((ColumnPageFragment) f);
            }
            if (f.isAdded()) {
                found.addAll(pages(f.getChildFragmentManager()));
            }
        }
        return found;
    }

    /** The last fragment of the class added under the manager, at any depth. */
    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> kind) {
        T found = null;
        for (Fragment f : manager.N()) {
            if (kind.isInstance(f)) {
                found = kind.cast(f);
            }
            T inner = f.isAdded() ? shown(f.getChildFragmentManager(), kind) : null;
            found = inner != null ? inner : found;
        }
        return found;
    }

    public static List<String> ids(ColumnPageFragment page) {
        List<String> ids = new ArrayList<>();
        for (Object item : page.adapter.items) {
            ids.add(((ContentItem) item).getId());
        }
        return ids;
    }

    @Test
    public void feedListsPostsPagesInMoreAndOpensAPostWithItsComments() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        // Leo, whose post Mia commented on
        AppStart.signIn("leo@example.org", "barn");

        // the column is served two posts a page (its page_size): the footer row, once bound, asks
        // for the page after the posts shown, and no footer is left when all are in
        ColumnPageFragment feed = myFeed(main);
        assertTrue(feed.getParentFragment().getParentFragment() instanceof PagerSectionFragment);
        assertEquals(Arrays.asList("post3", "post2", "post1"), ids(feed));
        assertFalse(feed.adapter.hasFooter);
        assertTrue(feed.adapter.items.get(0) instanceof Post);
        // each row counts its comments and shares
        assertEquals("1 comment | 0 shares", ((app.feed.actions.PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(1)).commentShareCountView.getText().toString());

        // the post on its own, from the notification of Mia's comment on it: the post, then its comments
        PostFragment screen = openNotifiedPost(main, feed, "ncomment1");
        ColumnPageFragment column = pages(screen.getChildFragmentManager()).get(0);
        assertEquals("Farm trip", screen.title);
        assertEquals(Arrays.asList("post2", "comment1"), ids(column));
        assertTrue(column.adapter.items.get(1) instanceof CommentPost);
        assertEquals("Red is my favourite!", ((CommentPost) column.adapter.items.get(1)).getBody());
    }
}
