package app.ui.featured;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.content.model.ContentItem;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With the configuration's looping feature on, the first section's featured row is a looping
 * carousel that advances on its own and wraps from its last item to its first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoopingFeaturedFragmentTest {

    @Test
    public void loopingCarouselAdvancesEveryFiveSecondsAndWrapsAround() throws Exception {
        // the server's configuration turns the looping feature on, and its featured row scrolls itself
        AppStart.server();
        JsonObject features = new JsonObject();
        features.addProperty("looping", true);
        AppStart.runningServer().db.add("feature_flags", features);
        BaseRowFragmentTest.serverRow("featured").addProperty("auto_scroll", true);
        CODESMainActivity main = AppStart.launch().get();

        FeaturedFragment featured = (FeaturedFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("featured");
        assertTrue(featured instanceof LoopingFeaturedFragment);
        // the server's items v1, s1, p1 go round: v1 first, then one page every 5 s (no interval
        // set), back to v1 after p1
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shown.add(((ContentItem) featured.adapter.items.get(featured.pager.getCurrentItem())).getId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertEquals(shown.get(i), ((ContentItem) featured.adapter.items.get(featured.pager.getCurrentItem())).getId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Arrays.asList("v1", "s1", "p1", "v1", "s1"), shown);
    }
}
