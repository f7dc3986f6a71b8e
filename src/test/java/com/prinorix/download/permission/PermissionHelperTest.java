package com.prinorix.download.permission;

import android.content.pm.PackageManager;

import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.routing.actions.ActionTask;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A video action that needs storage runs through the main activity's PermissionHelper: at once
 * where the permission is held, and after a request only when the user grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    public final List<ActionTask> ran = new ArrayList<>();

    @n.c.a.l_2
    public void onAction(ActionTask action) {
        ran.add(action);
    }

    @Test
    public void actionsRunOnlyWithThePermission() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        n.c.a.c_2.b().k(this);
        try {
            ActionTask now = new ActionTask(null, "download");
            Navigator.bridge.runAction(now);
            AppStart.idle(100);
            assertEquals(List.of(now), ran);

            String[] storage = PermissionHelper.PERMISSIONS;
            ActionTask refused = new ActionTask(null, "download");
            main.permissionHelper.pendingAction = refused;
            main.onRequestPermissionsResult(13, storage, new int[]{PackageManager.PERMISSION_DENIED});
            AppStart.idle(100);
            assertNull(main.permissionHelper.pendingAction);
            assertEquals(List.of(now), ran);

            ActionTask granted = new ActionTask(null, "record");
            main.permissionHelper.pendingAction = granted;
            main.onRequestPermissionsResult(13, storage, new int[]{PackageManager.PERMISSION_GRANTED});
            main.onRequestPermissionsResult(13, storage, new int[]{PackageManager.PERMISSION_GRANTED});
            AppStart.idle(100);
            assertEquals(List.of(now, granted), ran);
        } finally {
            n.c.a.c_2.b().m(this);
        }
    }
}
