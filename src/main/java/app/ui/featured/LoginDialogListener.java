/*
 * Handles a click in the login prompt by opening the "loginregister" screen through Navigator,
 * whichever button was pressed; the owner and title resource are stored as given.
 */
package app.ui.featured;

import android.content.DialogInterface;

import com.prinorix.app.App;

import com.prinorix.config.navigation.Navigator;

import java.util.Objects;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final ObjectDetailFragment owner;
    public final int titleRes;
    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        Objects.requireNonNull(App.instance.services.getAnalytics());
        Navigator.openScreen("loginregister");
    }

    public LoginDialogListener(final ObjectDetailFragment owner, final int titleRes) {
        this.owner = owner;
        this.titleRes = titleRes;
    }
}
