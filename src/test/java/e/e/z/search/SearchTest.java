package e.e.z.search;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.giant.babyeinstein.R;

import app.columns.ColumnPageFragment;
import app.columns.FeedTest;
import app.profile.SearchColumnFragment;
import launch.AppStart;
import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The "search" and "search_social" tabs open the search screen with its search field; an empty
 * query sends nothing to the server; each query typed into the field lists what the server finds
 * for it, of the tab's search type, whether sent from the keyboard or by the field's Search button.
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
            SearchColumnFragment screen = openTab(main, "search");
            assertNotNull(screen.searchView);
            screen.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppStart.idle(500);
            assertTrue(asked.isEmpty());
        } finally {
            server.routes.put("search", search);
        }
    }

    /** Types the query into the search field, sends it from the keyboard and lists what shows. */
    static List<String> search(SearchColumnFragment screen, String query) throws Exception {
        screen.searchView.editText.setText(query);
        screen.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the reply names the results' section after the query; its page then loads them
        for (int i = 0; i < 100 && !query.equals(screen.section.getName()); i++) {
            AppStart.idle(50);
        }
        AppStart.idle(1500);
        List<ColumnPageFragment> pages = FeedTest.pages(screen.getChildFragmentManager());
        assertEquals(1, pages.size());
        return FeedTest.ids(pages.get(0));
    }

    /** Opens the section's search screen from its tab. */
    static SearchColumnFragment openTab(CODESMainActivity main, String section) throws Exception {
        ((ViewGroup) main.findViewById(R.id.tab_bar)).findViewWithTag(section).performClick();
        AppStart.idle(500);
        return (SearchColumnFragment) searchScreen(main);
    }

    @Test
    public void eachTypedQueryShowsTheItemsItFinds() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        SearchColumnFragment screen = openTab(main, "search");

        assertEquals(Arrays.asList("v2", "col1", "post2", "b1"), search(screen, "farm"));
        // the query shows in the field, the header keeps the tab's title
        assertEquals("Search", screen.title);
        assertEquals(Collections.singletonList("v3"), search(screen, "sea"));
        assertEquals(Collections.emptyList(), search(screen, "zebra"));
    }

    @Test
    public void theSearchButtonRunsTheTypedQuery() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        SearchColumnFragment screen = openTab(main, "search");
        screen.searchView.editText.setText("sea");
        screen.searchView.searchButton.performClick();
        AppStart.waitFor(() -> "sea".equals(screen.section.getName()));
        AppStart.idle(1500);
        assertEquals(Collections.singletonList("v3"), FeedTest.ids(FeedTest.pages(screen.getChildFragmentManager()).get(0)));
    }

    @Test
    public void socialSearchFindsOnlyPostsForEveryQuery() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        SearchColumnFragment screen = openTab(main, "search_social");

        assertEquals(Collections.singletonList("post3"), search(screen, "time"));
        // "farm" names a video, a collection and a book too; the posts tab keeps its type
        assertEquals(Collections.singletonList("post2"), search(screen, "farm"));
        assertEquals(Collections.emptyList(), search(screen, "zebra"));
    }
}
