/*
 * Decides what happens when a radio station is selected in the main activity. Anonymous users get
 * a login prompt, and locked age-restricted stations show an error. The station already playing
 * opens the now playing screen, and any other station opens a RadioStationFragment through the
 * router.
 */
package app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.content.model.RadioStation;
import app.radio.ui.RadioStationFragment;
import app.ui.handlers.AppPrefs;
import app.analytics.CoppaAnalyticsCallback;
import app.player.AdManager;

import h.a.i0.d_2;

import java.util.Objects;

/**
 * Opens a radio station, or asks an anonymous user to log in first
 */
public final class RadioStationSelectConsumer implements d_2 {

    public final NavigationRouter owner;
    public final RadioStation station;

    public RadioStationSelectConsumer(NavigationRouter owner, RadioStation station) {
        this.owner = owner;
        this.station = station;
    }

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        CoppaAnalyticsCallback coppaAnalyticsCallback = (CoppaAnalyticsCallback) App.instance.services.getCoppaCallback();
        // When the app services return no COPPA callback, this throws NullPointerException before
        // any branch runs.
        Objects.requireNonNull(coppaAnalyticsCallback);
        // A non-empty user token counts as logged in; a null or empty token leads to the prompt
        // branch.
        if (!TextUtils.isEmpty(App.instance.getUserToken())) {
            // The disabled_radio preference defaults to YES, so a restricted station stays locked
            // unless the preference holds another value.
            if (station.isAgeRestricted() && "YES".equals(AppPrefs.getTgStringOrDefault("disabled_radio", "YES"))) {
                DialogUtils.showError(activity, R.string.radio_locked);
            } else if (AdManager.getRadio() != null && AdManager.getRadio().getStationId().equals(station.getId())) {
                owner.openNowPlaying();
            } else {
                // The station id is recorded as pending before the fragment opens.
                AdManager.pendingStation = station.getId();
                Fragment fragment = new RadioStationFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param_station", station);
                fragment.setArguments(bundle);
                owner.showFragment(fragment, true, null);
            }
        } else {
            // The prompt gets the radio_anonymous and hey texts, plus login_register and cancel
            // buttons wired to their shared listener instances, and is then shown.
            LoginRegisterDialogListener loginListener = LoginRegisterDialogListener.INSTANCE;
            DialogCancelListener cancelListener = DialogCancelListener.INSTANCE;
            d.b.c.g_2.a builder = new d.b.c.g_2.a(activity);
            AlertController.b messageParams = builder.a;
            messageParams.f = messageParams.a.getText(R.string.radio_anonymous);
            AlertController.b titleParams = builder.a;
            titleParams.d = titleParams.a.getText(R.string.hey);
            builder.d(R.string.login_register, loginListener);
            builder.c(R.string.cancel, cancelListener);
            builder.a.m = false;
            builder.a().show();
        }
    }
}
