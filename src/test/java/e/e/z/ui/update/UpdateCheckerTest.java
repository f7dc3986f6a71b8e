package e.e.z.ui.update;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.InputStream;
import java.net.URL;

import app.config2.DialogUtils;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start asks the server for the app versions (get_app_versions, fetched off the main thread by
 * NetworkCheckTask) and hands the reply to the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private static void serverVersion(String version, String type) throws Exception {
        AppStart.server();
        JsonObject app = AppStart.runningServer().db.getAsJsonArray("app_versions").get(0).getAsJsonObject();
        app.addProperty("version", version);
        app.addProperty("type", type);
    }

    /** The same version as the app's: no alert, and the listeners hear that no update is due. */
    @Test
    public void sameVersionShowsNoUpdate() throws Exception {
        serverVersion("14.270", "critical update");
        AppStart.launch();
        AppStart.idle(500);
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(14.27f, AppUpdateInfo.getInstance().updateVersion, 0.001f);
        assertTrue(AppUpdateInfo.getInstance().updateAvailable);
    }

    /**
     * A newer critical version in the get_app_versions reply: the start's callback shows the update
     * alert, "update" downloads the package from the version's link and hands it to the installer.
     */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        serverVersion("14.300", "critical update");
        CODESMainActivity main = AppStart.launch().get();
        AlertDialog alert = null;
        for (int i = 0; i < 100 && alert == null; i++) {
            AppStart.idle(50);
            alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        assertTrue(alert.isShowing());
        assertEquals(14.3f, AppUpdateInfo.getInstance().updateVersion, 0.001f);

        // room for the package on the device, then "update"
        ShadowStatFs.registerStats(DialogUtils.getStorageDir("videotemp"), 1000, 1000, 1000);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent installer = null;
        for (int i = 0; i < 100 && installer == null; i++) {
            AppStart.idle(50);
            installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // the installer is given a content: address it may read, not the file's own path
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // from Android 8 on, the installer takes a package only from an app that asks to install
        String[] asked = main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        byte[] apk;
        try (InputStream in = main.getContentResolver().openInputStream(installer.getData())) {
            apk = in.readAllBytes();
        }
        try (InputStream in = new URL(AppUpdateInfo.getInstance().updateLink).openStream()) {
            assertTrue(java.util.Arrays.equals(in.readAllBytes(), apk));
        }
        assertTrue(main.isFinishing());
    }
}
