package app.ui.addtoplaylist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.giant.babyeinstein.R;
import com.google.gson.JsonObject;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.content.model.ContentItem;
import app.feed.actions.InlineRowHolder;
import app.ui.featured.BaseRowFragment;
import app.ui.featured.ObjectDetailFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Playlists from an item's detail: the playlist button opens the add-to-playlist screen, which
 * lists the user's playlists from the server; creating one with a name holds the item, an empty
 * name is refused by the server, tapping a playlist adds the item.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToPlaylistFragmentTest {

    @Test
    public void playlistButtonCreatesListsAndAddsToPlaylists() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("leo@example.org", "barn");
        // the sign-in form stays in front: the first section's tab leads back to its rows
        AppStart.tapTab(main, "Home");

        // "create new" with an empty name: the request goes, the server refuses, nothing is made
        createFromDetail(main, "v1", "");
        assertEquals(0, playlists().size());

        // "create new" with a name: a playlist holding the item
        createFromDetail(main, "v1", "Road trip");
        assertEquals(1, playlists().size());
        JsonObject made = playlists().entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Road trip", made.get("name").getAsString());
        assertEquals("[\"v1\"]", made.get("children").toString());

        // the list shows the user's playlists; tapping one adds the item shown
        AddToPlaylistFragment screen = openFromDetail(main, "v3");
        PlaylistsFragment playlistsList = (PlaylistsFragment) find(screen.m0(), PlaylistsFragment.class);
        for (int i = 0; i < 250 && playlistsList.adapter.items.isEmpty(); i++) {
            AppStart.idle(20);
        }
        RecyclerView list = playlistsList.G.findViewById(R.id.itemsRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, playlistsList.adapter.items.size());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int i = 0; i < 250 && made.getAsJsonArray("children").size() < 2; i++) {
            AppStart.idle(20);
        }
        assertEquals("[\"v1\",\"v3\"]", made.get("children").toString());
    }

    private static JsonObject playlists() {
        JsonObject all = AppStart.runningServer().db.getAsJsonObject("playlists");
        return all.has("u2") ? all.getAsJsonObject("u2") : new JsonObject();
    }

    private static void createFromDetail(CODESMainActivity main, String itemId, String name) throws Exception {
        AddToPlaylistFragment screen = openFromDetail(main, itemId);
        screen.G.findViewById(R.id.button_create).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        int before = playlists().size();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the reply: a new playlist, or the refusal shown in a message dialog
        for (int i = 0; i < 250 && playlists().size() == before && ShadowAlertDialog.getLatestDialog() == dialog; i++) {
            AppStart.idle(20);
        }
    }

    /** Opens the item's detail by its info button in a row that lists it, and taps its playlist button. */
    private static AddToPlaylistFragment openFromDetail(CODESMainActivity main, String itemId) throws Exception {
        AppStart.waitFor(() -> rowShowing(main, itemId) != null);
        BaseRowFragment row = rowShowing(main, itemId);
        assertNotNull("no row shows " + itemId + " with its info button", row);
        infoHolder(row, itemId).infoIconView.performClick();
        AppStart.idle(300);
        ObjectDetailFragment detail = (ObjectDetailFragment) find(row.m0(), ObjectDetailFragment.class);
        detail.G.findViewById(R.id.addToPlayListBtn).performClick();
        AppStart.idle(800);
        AddToPlaylistFragment screen = (AddToPlaylistFragment) find(main.x(), AddToPlaylistFragment.class);
        assertTrue(screen.F0());
        return screen;
    }

    /** The item's holder in the row, when its info button shows there. */
    private static InlineRowHolder infoHolder(BaseRowFragment row, String itemId) {
        for (int i = 0; i < row.adapter.items.size(); i++) {
            RecyclerView.ViewHolder holder = row.recyclerView.findViewHolderForAdapterPosition(i);
            if (itemId.equals(((ContentItem) row.adapter.items.get(i)).getId()) && holder instanceof InlineRowHolder
                    && ((InlineRowHolder) holder).infoIconView.getVisibility() == View.VISIBLE) {
                return (InlineRowHolder) holder;
            }
        }
        return null;
    }

    /** A row of the main screen that shows the item with its info button. */
    private static BaseRowFragment rowShowing(CODESMainActivity main, String itemId) {
        for (Fragment f : all(main.x())) {
            if (f instanceof BaseRowFragment && infoHolder((BaseRowFragment) f, itemId) != null) {
                return (BaseRowFragment) f;
            }
        }
        return null;
    }

    private static java.util.List<Fragment> all(d.n.b.r manager) {
        java.util.List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : manager.N()) {
            out.add(f);
            try {
                out.addAll(all(f.m0()));
            } catch (IllegalStateException detached) {
                // not attached
            }
        }
        return out;
    }

    private static Fragment find(d.n.b.r manager, Class<?> type) {
        for (Fragment f : all(manager)) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
