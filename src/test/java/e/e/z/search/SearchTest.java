package e.e.z.search;

import androidx.fragment.app.Fragment;

import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import android.view.inputmethod.EditorInfo;

import app.columns.ColumnPageFragment;
import app.columns.FeedTest;
import app.profile.SearchColumnFragment;
import launch.AppStart;
import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The search route opens the search screen of the configured layout with its search field; an
 * empty query sends nothing to the server. The configured "search" section (search://search) runs
 * the query typed into its field and lists what the server finds.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static Fragment searchScreen(CODESMainActivity main) {
        for (Fragment f : main.x().N()) {
            if (f instanceof SearchColumnFragment || f instanceof SearchSectionPageFragment) {
                return f;
            }
            for (Fragment child : f.m0().N()) {
                if (child instanceof SearchColumnFragment || child instanceof SearchSectionPageFragment) {
                    return child;
                }
            }
        }
        return null;
    }

    @Test
    public void emptyQuerySendsNothing() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ContentServer server = AppStart.runningServer();
        Function<ContentServer.Call, Object> search = server.routes.get("search");
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        server.routes.put("search", call -> {
            asked.add(call.params.get("q"));
            return search.apply(call);
        });
        try {
            Navigator.bridge.openSearch("", null);
            AppStart.idle(500);
            SearchColumnFragment screen = (SearchColumnFragment) searchScreen(main);
            assertNotNull(screen.searchView);
            assertTrue(asked.isEmpty());
        } finally {
            server.routes.put("search", search);
        }
    }

    @Test
    public void typedQueryShowsTheItemsFound() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        Navigator.openLink("search://search");
        AppStart.idle(500);
        SearchColumnFragment screen = (SearchColumnFragment) searchScreen(main);

        screen.searchView.editText.setText("farm");
        screen.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.idle(1500);

        List<ColumnPageFragment> pages = FeedTest.pages(screen.getChildFragmentManager());
        assertEquals("farm", screen.title);
        assertEquals(java.util.Arrays.asList("v2", "col1", "post2", "b1"), FeedTest.ids(pages.get(0)));
    }
}
