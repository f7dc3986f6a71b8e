package app.columns;

import android.view.View;
import android.widget.EditText;

import com.giant.babyeinstein.R;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.profile.PreviewPostFragment;
import java.util.Arrays;

import launch.AppStart;
import social.feed.Post;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Writing a status post from the start: the editor, its preview, publishing; the post then leads
 * "my feed".
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostFragmentTest {

    @Test
    public void aStatusPostIsPreviewedPublishedAndShowsInMyFeed() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("mia@example.org", "stars");
        Navigator.open("section", "my feed");
        AppStart.idle(1500);
        ColumnPageFragment feed = pages(main.getSupportFragmentManager()).get(0);

        Navigator.open("create_post", null);
        AppStart.idle(500);
        CreatePostFragment editor = shown(main.getSupportFragmentManager(), CreatePostFragment.class);
        View submit = editor.getView().findViewById(R.id.submitView);
        // a status needs text: the button stays off while there is none
        assertFalse(submit.isEnabled());
        ((EditText) editor.getView().findViewById(R.id.statusEditText)).setText("Our star mobile is done!");
        assertTrue(submit.isEnabled());

        submit.performClick();
        AppStart.idle(500);
        PreviewPostFragment preview = shown(main.getSupportFragmentManager(), PreviewPostFragment.class);
        assertNotNull(preview);
        assertEquals("Our star mobile is done!", ((Post) preview.feedAdapterState.items.get(0)).getBody());

        preview.getView().findViewById(R.id.submitView).performClick();
        AppStart.idle(2000);
        // the new post once, ahead of the others
        assertEquals(Arrays.asList("post3", "post2", "post1"), ids(feed).subList(1, 4));
        assertEquals(4, ids(feed).size());
        assertTrue(feed.isAdded() && !feed.getParentFragment().getParentFragment().A);
        Post first = (Post) feed.adapter.items.get(0);
        assertEquals("Our star mobile is done!", first.getBody());
        assertEquals("mia", first.getAuthor().getUsername());
    }
}
