/*
 * Shared, stateless dialog listener that opens the "loginregister" screen whatever button is
 * pressed; it first requires that the analytics service is not null.
 */
package app.feed.actions;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.CoppaAnalyticsCallback;
import com.prinorix.config.navigation.Navigator;

import java.util.Objects;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public static final LoginDialogClickListener INSTANCE = new LoginDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int width = PostViewHolder.screenWidth2;
        Objects.requireNonNull(App.instance.services.getAnalytics());
        Navigator.openScreen("loginregister");
    }
}
