/*
 * Checks the feed's tappable text and the social search. tapLink fires the first clickable span of
 * a TextView the way a tap on that link would, and each resulting screen is found with shown, with
 * its first child column page read through ids. The same post row serves both links, so the feed
 * and its view holders must stay in place while the hashtag and category pages open over it. The
 * search runs through the field's editor action rather than a button.
 */
package app.profile;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.columns.ColumnPageFragment;
import app.feed.actions.PostViewHolder;
import launch.AppStart;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.myFeed;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.shown;
import static launch.AppStart.tapTab;
import static org.junit.Assert.assertEquals;

/**
 * A post's hashtag link opens the hashtag's page and its category link the category's page, each
 * listing the posts that carry it; the social search finds posts by their title.
 */
@RunWith(RobolectricTestRunner.class)
public class HashTagFragmentTest {

    /**
     * Only the first span is used, so a text with several links always opens its first one, and a
     * text with none throws on links[0]. The cast needs the view's text to have been set with
     * spans.
     */
    static void tapLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(view);
    }

    @Test
    public void hashtagAndCategoryLinksOpenTheirPagesAndSocialSearchFindsPosts() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ColumnPageFragment feed = myFeed(main);
        PostViewHolder row = (PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(ids(feed).indexOf("post2"));

        tapLink(row.bodyView);
        AppStart.idle(1500);
        HashTagFragment tag = shown(main.getSupportFragmentManager(), HashTagFragment.class);
        assertEquals("fun", tag.hashTagId);
        assertEquals("#fun", tag.title);
        // The hashtag page lists every post carrying the tag in the server's order, post3 before
        // post2.
        assertEquals(Arrays.asList("post3", "post2"), ids(pages(tag.getChildFragmentManager()).get(0)));

        // The date line carries the category link, so the same helper opens the category page.
        tapLink(row.dateView);
        AppStart.idle(1500);
        CategoryFragment category = shown(main.getSupportFragmentManager(), CategoryFragment.class);
        assertEquals("Outings", category.title);
        assertEquals(Collections.singletonList("post2"), ids(pages(category.getChildFragmentManager()).get(0)));

        tapTab(main, "search_social");
        SearchColumnFragment search = shown(main.getSupportFragmentManager(), SearchColumnFragment.class);
        search.searchView.editText.setText("time");
        // Firing IME_ACTION_SEARCH on the field starts the query; only post3's title matches
        // "time".
        search.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.idle(1500);
        assertEquals(Collections.singletonList("post3"), ids(pages(search.getChildFragmentManager()).get(0)));
    }
}
