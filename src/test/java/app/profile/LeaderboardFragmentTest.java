package app.profile;

import android.graphics.drawable.Drawable;

import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.columns.ColumnPageFragment;
import app.feed.actions.NotificationCard;
import app.feed.actions.UserHeaderHolder;
import app.feed.actions.UserStatsHolder;
import launch.AppStart;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.myFeed;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.shown;
import static app.columns.FeedTest.tapToolBar;
import static launch.AppStart.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The signed-in user's stats (level and progress through it), the leaderboard (every user, most
 * points first, with the user's own points in the header) and the notifications (comments others
 * wrote on the user's posts, those newer than the last visit tinted).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardFragmentTest {

    @Test
    public void statsShowTheLevelAndTheLeaderboardRanksUsersByPoints() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("leo@example.org", "barn");

        // Leo: two posts, 20 points, in the Sprout band 15..40
        tapToolBar(myFeed(main), "My stats");
        StatsFragment stats = shown(main.getSupportFragmentManager(), StatsFragment.class);
        ColumnPageFragment header = pages(stats.getChildFragmentManager()).get(0);
        UserHeaderHolder row = (UserHeaderHolder) header.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Sprout", row.levelNameView.getText().toString());
        assertEquals(20, row.progressBar.getProgress());

        tapTab(main, "menu_leaderboard");
        AppStart.idle(1000);
        LeaderboardFragment board = shown(main.getSupportFragmentManager(), LeaderboardFragment.class);
        assertEquals("20", board.pointsValueView.getText().toString());
        assertEquals("Leo", board.userNameView.getText().toString());
        ColumnPageFragment list = pages(board.getChildFragmentManager()).get(0);
        assertEquals(Arrays.asList("u2", "u1"), ids(list).subList(0, 2));
        UserStatsHolder first = (UserStatsHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("leo", first.userNameView.getText().toString());
    }

    @Test
    public void notificationsNewerThanTheLastVisitAreTinted() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("leo@example.org", "barn");

        // the first visit, by the main screen's tab: Mia's two comments on Leo's posts are both new
        tapTab(main, "notifications");
        androidx.fragment.app.Fragment section = main.x().H(main.currentSection.getFragmentTag());
        ColumnPageFragment list = pages(section.m0()).get(0);
        assertEquals(Arrays.asList("ncomment2", "ncomment1"), ids(list));
        NotificationCard newer = (NotificationCard) list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Mia commented on Bath time", newer.bodyView.getText().toString());
        // the rows have their width, their text beside the pictures
        assertTrue(newer.itemView.getWidth() > 0);
        assertTrue(newer.bodyView.getWidth() > 0);
        Drawable tinted = newer.itemView.getBackground();
        assertNotNull(tinted.getColorFilter());
        assertNotNull(((NotificationCard) list.recyclerView.findViewHolderForAdapterPosition(1)).itemView.getBackground().getColorFilter());

        // off to the feed, and in again by its link: nothing came after the last visit
        list = notifications(main);
        assertNull(((NotificationCard) list.recyclerView.findViewHolderForAdapterPosition(0)).itemView.getBackground().getColorFilter());
        assertNull(((NotificationCard) list.recyclerView.findViewHolderForAdapterPosition(1)).itemView.getBackground().getColorFilter());
    }

    /** The notifications, from the tool bar of "my feed". */
    static ColumnPageFragment notifications(CODESMainActivity main) throws Exception {
        tapToolBar(myFeed(main), "Notifications");
        NotificationsFragment screen = shown(main.getSupportFragmentManager(), NotificationsFragment.class);
        return pages(screen.getChildFragmentManager()).get(0);
    }
}
