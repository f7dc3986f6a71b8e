package app.permission;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.prinorix.playback.PlaybackActivity;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import app.playback.ads.ProductOfferingFragment;
import app.ui.featured.BaseRowFragment;
import launch.AppStart;
import server.ContentServer;

import static app.settings.parentcontrols.ParentControlsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Items tapped on the home screen pass PermissionManager.enforceAccess: an upcoming item gets a
 * warning, a locked item without the entitlement asks get_media_unlock and shows the offering that
 * unlocks it, free content opens without asking, and a member whose account holds the permission
 * plays the locked item.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /** Taps the card at this position of the home screen's row. */
    static void tap(CODESMainActivity main, String row, int position) throws Exception {
        BaseRowFragment shown = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H(row);
        shown.recyclerView.findViewHolderForAdapterPosition(position).c.performClick();
        AppStart.idle(1000);
    }

    @Test
    public void lockedContentLeadsToTheUnlockScreen() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ContentServer server = AppStart.runningServer();
        Function<ContentServer.Call, Object> unlock = server.routes.get("get_media_unlock");
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        server.routes.put("get_media_unlock", call -> {
            asked.add(call.params.get("id"));
            return unlock.apply(call);
        });
        try {
            // v6 and v5 on the "Specials" row, v1 first on "Videos"
            tap(main, "specials", 1);
            AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(warning);
            // the warning names the day v6 can be watched from (its availabilityStartDate)
            String text = String.valueOf(shadowOf(warning).getMessage());
            assertTrue(text, text.contains(new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date(4102444800000L))));
            assertTrue(asked.isEmpty());
            warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            tap(main, "videos", 0);
            assertTrue(asked.isEmpty());
            assertNull(shown(main, ProductOfferingFragment.class));

            tap(main, "specials", 0);
            AppStart.waitFor(() -> shown(main, ProductOfferingFragment.class) != null);
            assertEquals(List.of("v5"), asked);
            assertNotNull(shown(main, ProductOfferingFragment.class));

            // Ida's account holds "premium", which v5 asks for: signed in, she plays it
            main.onBackPressed();
            AppStart.signIn("ida@example.org", "lists");
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            tap(main, "specials", 0);
            assertEquals(List.of("v5"), asked);
            assertEquals(PlaybackActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.routes.put("get_media_unlock", unlock);
        }
    }

    /**
     * A deep link that starts the app passes the same check as a tap: a locked video leads to the
     * unlock offer and plays nothing, a free one plays.
     */
    @Test
    public void deepLinkToLockedContentLeadsToTheUnlockScreen() throws Exception {
        ActivityController<CODESMainActivity> locked = AppStart.launch(Uri.parse("video://v5"));
        CODESMainActivity main = locked.get();
        for (int i = 0; i < 150 && shown(main, ProductOfferingFragment.class) == null; i++) {
            AppStart.idle(20);
        }
        assertNotNull(shown(main, ProductOfferingFragment.class));
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PlaybackActivity.class.getName(), started.getComponent().getClassName());
        }

        // a link opened while the app runs: the main screen in front pauses first, as on a device
        locked.pause();
        AppStart.launch(Uri.parse("video://v1"));
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            AppStart.idle(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(PlaybackActivity.class.getName(), started.getComponent().getClassName());
    }
}
