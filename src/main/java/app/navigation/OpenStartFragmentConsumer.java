/*
 * Adds a WheelProfileFragment to the main activity's root, with param_is_new set to false when
 * SessionState reports a current session and to true otherwise.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import app.analytics.CoppaAnalyticsCallback;

import app.playback.SessionState;

import app.form.WheelProfileFragment;

import h.a.i0.d_2;

import java.util.Objects;

/**
 * Opens the profile fragment as root, marked as new when there is no current session.
 */
public final class OpenStartFragmentConsumer implements d_2 {

    // Singleton instance
    public static final OpenStartFragmentConsumer instance = new OpenStartFragmentConsumer();

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        CoppaAnalyticsCallback coppaAnalyticsCallback = (CoppaAnalyticsCallback) App.instance.services.getCoppaCallback();
        // When the app services return no COPPA callback, this throws NullPointerException before
        // any fragment is created.
        Objects.requireNonNull(coppaAnalyticsCallback);
        // Both branches build the fragment in the same way and differ only in the param_is_new
        // flag, so a change to one branch should go to the other as well.
        if (SessionState.hasCurrentSession()) {
            Fragment fragment = new WheelProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("param_is_new", false);
            fragment.setArguments(bundle);
            activity.addFragmentToRoot(fragment, true, null);
        } else {
            Fragment fragment = new WheelProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("param_is_new", true);
            fragment.setArguments(bundle);
            activity.addFragmentToRoot(fragment, true, null);
        }
    }
}
