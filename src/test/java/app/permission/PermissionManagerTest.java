package app.permission;

import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import app.playback.ads.ProductOfferingFragment;
import launch.AppStart;
import server.ContentServer;

import static app.settings.parentcontrols.ParentControlsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Items opened by their route pass PermissionManager.enforceAccess: an upcoming item gets a
 * warning, a locked item without the entitlement asks get_media_unlock and shows the offering that
 * unlocks it, free content and content the user is entitled to open without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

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
            Navigator.open("video", "v6");
            AppStart.idle(1000);
            assertNotNull(ShadowDialog.getLatestDialog());
            assertTrue(asked.isEmpty());

            Navigator.open("video", "v1");
            AppStart.idle(1000);
            assertTrue(asked.isEmpty());
            assertNull(shown(main, ProductOfferingFragment.class));

            Navigator.open("video", "v5");
            AppStart.idle(1500);
            assertEquals(List.of("v5"), asked);
            assertNotNull(shown(main, ProductOfferingFragment.class));

            // Once the user holds the permission the item is no longer locked.
            App.instance.services.permissionManager().refreshPermissions(Collections.singleton("premium"));
            Navigator.open("video", "v5");
            AppStart.idle(1000);
            assertEquals(List.of("v5"), asked);
        } finally {
            server.routes.put("get_media_unlock", unlock);
        }
    }
}
