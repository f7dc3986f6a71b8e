/*
 * Dialog click listener for the login prompt: whichever button is pressed, it checks that
 * analytics is present and then opens the "loginregister" screen.
 */
package app.widgets;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.CoppaAnalyticsCallback;
import com.prinorix.config.navigation.Navigator;

import java.util.Objects;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int titleRes;

    public LoginDialogClickListener(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(App.instance.services.getAnalytics());
        Navigator.openScreen("loginregister");
    }
}
