/*
 * Launches the app, taps each item of the first section's "shows" row in turn and checks the page
 * each tap opens: a BaseAssetFragment for that item whose first child list shows, in order, the
 * ids the server's record lists under "children". Back is pressed after each page so the row is in
 * front for the next tap, and the collected type names must include show, collection and playlist.
 */
package app.ui.showdetail;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.content.model.ContentItem;
import app.feed.items.ItemAdapter;
import app.playback.ops.GroupListFragment;
import app.ui.featured.BaseRowFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tapping a show, a collection or a playlist in a row of the first section opens its page with the
 * items the server lists under it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAssetFragmentTest {

    @Test
    public void tapOnShowCollectionOrPlaylistOpensItsPageWithItsItems() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        BaseRowFragment row = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("shows");
        List<String> types = new ArrayList<>();
        for (int i = 0; i < row.adapter.getRawItemCount(); i++) {
            ContentItem tapped = (ContentItem) row.adapter.items.get(i);
            row.recyclerView.findViewHolderForAdapterPosition(i).c.performClick();
            AppStart.idle(500);

            Fragment page = main.x().H("BaseAssetsFragment");
            assertTrue(page instanceof BaseAssetFragment);
            assertEquals(tapped.getId(), ((BaseAssetFragment) page).show.getId());
            // The page's first child fragment is taken as its item list; the cast fails if another
            // child comes before it.
            GroupListFragment list = (GroupListFragment) page.m0().N().get(0);
            List<String> expected = new ArrayList<>();
            // Finds the server's record with the tapped id; get() throws if there is none.
            JsonObject served = AppStart.runningServer().db.getAsJsonArray("items").asList().stream()
                    .map(e -> e.getAsJsonObject()).filter(o -> o.get("id").getAsString().equals(tapped.getId())).findFirst().get();
            served.getAsJsonArray("children").forEach(id -> expected.add(id.getAsString()));
            List<String> shown = new ArrayList<>();
            for (Object item : ((ItemAdapter) list.adapter).items) {
                shown.add(((ContentItem) item).getId());
            }
            // The tapped id is the failure message, so a mismatch names the item.
            assertEquals(tapped.getId(), expected, shown);
            types.add(tapped.getTypeName());

            main.onBackPressed();
            AppStart.idle(300);
        }
        assertTrue(types.toString(), types.contains("show") && types.contains("collection") && types.contains("playlist"));
    }
}
