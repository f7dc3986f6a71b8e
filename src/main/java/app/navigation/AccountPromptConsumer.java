/*
 * Takes the main activity, hides its global radio button, pauses the current AdManager player when
 * there is one, and then asks the activity's permission helper for a permission with request code
 * 12.
 */
package app.navigation;

import android.app.Activity;

import com.prinorix.ui.CODESMainActivity;

import app.player.AdManager;

import com.prinorix.download.permission.PermissionCallback;

import com.prinorix.download.permission.PermissionHelper;

import h.a.i0.d_2;

/**
 * Hides the radio icon, pauses the current player and requests a permission
 */
public final class AccountPromptConsumer implements d_2 {

    // Singleton instance
    public static final AccountPromptConsumer instance = new AccountPromptConsumer();

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        activity.showGlobalRadioButton(false);
        if (AdManager.getCurrent() != null) {
            AdManager.getCurrent().setPaused(true);
        }
        PermissionHelper helper = activity.permissionHelper;
        PermissionHelper.Listener host = helper.listener;
        // The helper's listener serves both as the Activity and as the callback's host, so it must
        // be an Activity.
        helper.requestPermission((Activity) host, new PermissionCallback(host), 12);
    }
}
