package com.prinorix.download.permission;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import app.config.routing.actions.ActionTask;
import timber.log.Timber;

/**
 * Asks for the storage permission that saving videos and recordings on the device needs, and
 * runs what waited for it once the user allows it. Request code 12 continues with the screen that
 * asked (PermissionCallback), request code 13 with the video action kept in pendingAction
 * (PermissionRationaleCallback). The screen hands the permission results back through
 * handleResult. While a recording is being saved a progress dialog may be shown; it goes when the
 * download completes.
 */
public class PermissionHelper {

    /**
     * The screen that asks; the permission dialogs are shown over it.
     */
    public interface Listener {
    }

    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // the screen asking; cleared when it is destroyed
    public Listener listener;
    // the video action to run once the permission is given (request code 13)
    public ActionTask pendingAction;
    public ProgressDialog progressDialog;

    public PermissionHelper(Listener listener) {
        this.listener = listener;
    }

    /**
     * Storage needs no permission from Android 10 on, where apps write to their own folders.
     */
    public boolean isGranted(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs onGranted at once when the permission is held; otherwise asks for it, and the result
     * comes back to the activity's onRequestPermissionsResult under requestCode.
     */
    public void requestPermission(Activity activity, Runnable onGranted, int requestCode) {
        if (activity == null) return;
        if (isGranted(activity)) {
            onGranted.run();
        } else {
            activity.requestPermissions(PERMISSIONS, requestCode);
        }
    }

    /**
     * Runs onGranted when every asked permission was given; a refusal drops what waited.
     */
    public void handleResult(int[] grantResults, Runnable onGranted) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) granted = false;
            }
        }
        if (granted) {
            onGranted.run();
        } else {
            pendingAction = null;
            Timber.d("storage permission denied");
        }
    }

    /**
     * Hands the kept video action on to the event bus, where the screen that offered it acts on
     * it; runs once.
     */
    public void runPendingAction() {
        ActionTask action = pendingAction;
        pendingAction = null;
        if (action != null) {
            n.c.a.c_2.b().g(action);
        }
    }

    /**
     * The recording being saved is on the device now: the progress dialog goes.
     */
    public void onDownloadFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
