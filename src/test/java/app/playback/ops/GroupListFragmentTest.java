package app.playback.ops;

import com.giant.babyeinstein.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.content.model.ContentItem;
import app.feed.actions.InlineRowHolder;
import app.feed.actions.MarkupCard;
import app.ui.featured.BaseRowFragment;
import app.ui.featured.ObjectDetailFragment;
import launch.AppStart;

import static launch.AppStart.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A user's own playlist from the "playlists" row of the members' section: its page lists what the
 * server holds in it, and an item's playlist button on its detail takes the item out. The section
 * opens with its note, a markup row.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListFragmentTest {

    @Test
    public void playlistButtonOnAnItemOfOwnPlaylistRemovesIt() throws Exception {
        AppStart.launch();
        AppStart.signIn("ida@example.org", "lists");
        JsonObject naps = JsonParser.parseString("{\"id\": \"pl-naps\", \"type\": \"playlist\", \"name\": \"Naps\","
                + " \"child_count\": \"2\", \"children\": [\"v1\", \"v3\"]}").getAsJsonObject();
        JsonObject lists = new JsonObject();
        lists.add("pl-naps", naps);
        AppStart.runningServer().db.getAsJsonObject("playlists").add("u11", lists);

        // started again signed in: the members' section with the user's playlists
        CODESMainActivity main = AppStart.launch().get();
        tapTab(main, "Mine");
        AppStart.idle(1000);
        BaseRowFragment row = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("my_playlists");
        assertEquals("pl-naps", ((ContentItem) row.adapter.items.get(0)).getId());
        row.recyclerView.findViewHolderForAdapterPosition(0).c.performClick();
        AppStart.idle(800);
        assertEquals("[v1, v3]", ids(list(main)).toString());

        // one removed: the server holds the other, the detail closes onto the list reloaded
        removeFirst(main);
        assertEquals("[\"v3\"]", naps.get("children").toString());
        assertEquals("[v3]", ids(list(main)).toString());

        // the last removed: the playlist's page lists nothing
        removeFirst(main);
        assertEquals("[]", naps.get("children").toString());
        assertEquals("[]", ids(list(main)).toString());
    }

    @Test
    public void membersSectionOpensWithItsNote() throws Exception {
        AppStart.launch();
        AppStart.signIn("ida@example.org", "lists");

        // started again signed in, the members' tab: its note (a markup row) leads the section
        CODESMainActivity main = AppStart.launch().get();
        tapTab(main, "Mine");
        AppStart.idle(1000);
        BaseRowFragment row = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("mine_note");
        MarkupCard note = (MarkupCard) row.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Just for members", note.titleView.getText().toString());
        assertEquals("Videos and playlists kept for you.", note.valueView.getText().toString());
        assertTrue(note.titleView.getWidth() > 0);
    }

    private static void removeFirst(CODESMainActivity main) throws Exception {
        GroupListFragment list = list(main);
        ((InlineRowHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).infoIconView.performClick();
        AppStart.idle(500);
        ObjectDetailFragment detail = (ObjectDetailFragment) list.u0().N().get(list.u0().N().size() - 1);
        assertTrue(detail.video.isAddedToPlaylist());
        detail.G.findViewById(R.id.addToPlayListBtn).performClick();
        AppStart.idle(1000);
    }

    private static GroupListFragment list(CODESMainActivity main) {
        return (GroupListFragment) main.x().H("BaseAssetsFragment").m0().N().get(0);
    }

    private static List<String> ids(GroupListFragment list) {
        List<String> ids = new ArrayList<>();
        for (Object item : list.adapter.items) {
            ids.add(((ContentItem) item).getId());
        }
        return ids;
    }
}
