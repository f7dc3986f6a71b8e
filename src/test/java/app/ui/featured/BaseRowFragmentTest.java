package app.ui.featured;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.app.App;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.content.model.ContentItem;
import app.feed.actions.InlineRowHolder;
import app.playback.SessionState;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rows of the first section from the app's start: a table row pages through the server's list,
 * and an item's info button opens its detail inside the row.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRowFragmentTest {

    /** The session holder is static: a session another test left behind is no one's here. */
    @Before
    public void signedOut() {
        SessionState.startSession(null);
    }

    static JsonObject serverRow(String id) {
        for (JsonElement row : AppStart.runningServer().db.getAsJsonArray("sections").get(0).getAsJsonObject().getAsJsonArray("rows")) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no row " + id);
    }

    static BaseRowFragment row(CODESMainActivity main, String id) {
        return (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H(id);
    }

    static List<String> ids(BaseRowFragment row) {
        List<String> ids = new ArrayList<>();
        for (Object item : row.adapter.items) {
            ids.add(((ContentItem) item).getId());
        }
        return ids;
    }

    @Test
    public void tableRowShowsTheServersItemsPageByPage() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        JsonObject served = serverRow("episodes");
        BaseRowFragment row = row(main, "episodes");

        // the server sends "limit" items a page; the footer at the row's end asks for the next
        assertEquals("2", served.getAsJsonObject("params").get("limit").getAsString());
        List<String> expected = new ArrayList<>();
        served.getAsJsonArray("items").forEach(id -> expected.add(id.getAsString()));
        List<String> shown = new ArrayList<>();
        for (Object item : row.adapter.items) {
            shown.add(((ContentItem) item).getId());
        }
        assertEquals(expected, shown);
        assertEquals("Counting Stars", ((ContentItem) row.adapter.items.get(0)).getName());
        // all loaded: no footer any more, and the row is shown
        assertFalse(row.adapter.hasFooter);
        assertEquals(View.VISIBLE, row.G.getVisibility());
    }

    @Test
    public void infoButtonOpensTheDetailInTheRowWithFavouriteAndPlaylistButtons() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        BaseRowFragment row = row(main, "episodes");
        InlineRowHolder first = (InlineRowHolder) row.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, first.infoIconView.getVisibility());

        first.infoIconView.performClick();
        AppStart.idle(300);

        Fragment detail = row.m0().N().get(row.m0().N().size() - 1);
        assertTrue(detail instanceof ObjectDetailFragment);
        assertEquals("v1", ((ObjectDetailFragment) detail).video.getId());
        CheckBox heart = detail.G.findViewById(R.id.checkFaveBtn);
        View playlist = detail.G.findViewById(R.id.addToPlayListBtn);
        assertEquals(View.VISIBLE, heart.getVisibility());
        assertEquals(View.VISIBLE, playlist.getVisibility());

        // signed out: the heart stays off and the login prompt shows
        heart.performClick();
        assertFalse(heart.isChecked());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // signed in: the heart adds the video to the account's favourites and takes it out again
        // (the sign-in form stays in front; the section's tab leads back to its rows, built again)
        String user = AppStart.signIn("mia@example.org", "stars").getId();
        AppStart.tapTab(main, "Home");
        BaseRowFragment rebuilt = AppStart.row(main, "episodes");
        ((InlineRowHolder) rebuilt.recyclerView.findViewHolderForAdapterPosition(0)).infoIconView.performClick();
        AppStart.idle(300);
        detail = rebuilt.m0().N().get(rebuilt.m0().N().size() - 1);
        heart = detail.G.findViewById(R.id.checkFaveBtn);
        playlist = detail.G.findViewById(R.id.addToPlayListBtn);
        heart.performClick();
        AppStart.idle(500);
        assertTrue(heart.isChecked());
        assertTrue(AppStart.runningServer().db.getAsJsonObject("favourites").getAsJsonObject(user).has("v1"));
        // the favourites row (hidden while signed out) hears of it and lists the video
        BaseRowFragment favourites = row(main, "favourites");
        assertEquals(new ArrayList<>(AppStart.runningServer().db.getAsJsonObject("favourites").getAsJsonObject(user).keySet()), ids(favourites));
        assertTrue(ids(favourites).contains("v1"));
        assertEquals(View.VISIBLE, favourites.G.getVisibility());
        // Back closes the detail; opened again, its heart shows the favourite and takes it out
        main.onBackPressed();
        AppStart.idle(300);
        ((InlineRowHolder) rebuilt.recyclerView.findViewHolderForAdapterPosition(0)).infoIconView.performClick();
        AppStart.idle(300);
        detail = rebuilt.m0().N().get(rebuilt.m0().N().size() - 1);
        heart = detail.G.findViewById(R.id.checkFaveBtn);
        playlist = detail.G.findViewById(R.id.addToPlayListBtn);
        assertTrue(heart.isChecked());
        heart.performClick();
        AppStart.idle(500);
        assertFalse(heart.isChecked());
        assertFalse(AppStart.runningServer().db.getAsJsonObject("favourites").getAsJsonObject(user).has("v1"));
        assertFalse(ids(favourites).contains("v1"));

        // the playlist button opens the add-to-playlist screen for the video
        playlist.performClick();
        AppStart.idle(300);
        assertNotNull(main.x().H("addToPlayList"));
    }

    /** v1's detail in the episodes row of the main screen, opened by its info button. */
    static CheckBox favouriteBox(CODESMainActivity main) throws Exception {
        BaseRowFragment row = AppStart.row(main, "episodes");
        ((InlineRowHolder) row.recyclerView.findViewHolderForAdapterPosition(0)).infoIconView.performClick();
        AppStart.idle(300);
        return row.m0().N().get(row.m0().N().size() - 1).G.findViewById(R.id.checkFaveBtn);
    }

    /** Favourites on a shared device: each member sees only their own checked. */
    @Test
    public void aMembersFavouriteIsNotCheckedForTheNextMemberOnTheDevice() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("mia@example.org", "stars");
        AppStart.tapTab(main, "Home");
        CheckBox heart = favouriteBox(main);
        heart.performClick();
        AppStart.idle(500);
        assertTrue(heart.isChecked());

        AppStart.tapTab(main, "menu_logout");
        main = AppStart.launch().get();
        String leo = AppStart.signIn("leo@example.org", "barn").getId();
        AppStart.tapTab(main, "Home");
        heart = favouriteBox(main);
        assertFalse(heart.isChecked());
        assertFalse(AppStart.runningServer().db.getAsJsonObject("favourites").has(leo)
                && AppStart.runningServer().db.getAsJsonObject("favourites").getAsJsonObject(leo).has("v1"));

        AppStart.tapTab(main, "menu_logout");
        main = AppStart.launch().get();
        AppStart.signIn("mia@example.org", "stars");
        AppStart.tapTab(main, "Home");
        heart = favouriteBox(main);
        assertTrue(heart.isChecked());
        heart.performClick();
        AppStart.idle(500);
    }

    @Test
    public void playedVideosComeFirstInTheRecentlyWatchedRow() throws Exception {
        ActivityController<CODESMainActivity> controller = AppStart.launch();
        CODESMainActivity main = controller.get();
        BaseRowFragment recents = row(main, "recents");
        BaseRowFragment videos = row(main, "videos");
        // nothing watched yet: the server's list is empty and the row hides
        assertEquals(Collections.emptyList(), ids(recents));
        assertEquals(View.GONE, recents.G.getVisibility());

        // each tap plays the video in the player; back on the main screen the row lists it, newest first
        for (int i : new int[]{1, 2, 1}) {
            videos.recyclerView.findViewHolderForAdapterPosition(i).c.performClick();
            AppStart.idle(300);
            assertEquals(PlaybackActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            controller.pause().stop().start().resume();
            AppStart.idle(300);
        }
        assertEquals(Arrays.asList("v2", "v3"), ids(recents));
        assertEquals(View.VISIBLE, recents.G.getVisibility());
    }

    @Test
    public void aFavouriteAddedWhileTheMainScreenIsPausedIsListedWhenItResumes() throws Exception {
        ActivityController<CODESMainActivity> controller = AppStart.launch();
        CODESMainActivity main = controller.get();
        AppStart.signIn("mia@example.org", "stars");
        AppStart.tapTab(main, "Home");
        BaseRowFragment episodes = AppStart.row(main, "episodes");
        BaseRowFragment favourites = row(main, "favourites");

        // the rows are paused (behind another screen) when the server confirms the favourite:
        // their UpdateTracker records it, and the favourites row reloads on resume
        controller.pause();
        App.instance.services.userData.addFavorite((ContentItem) episodes.adapter.items.get(1));
        AppStart.idle(500);
        assertFalse(ids(favourites).contains("v2"));
        controller.resume();
        AppStart.idle(500);
        assertTrue(ids(favourites).contains("v2"));
    }
}
