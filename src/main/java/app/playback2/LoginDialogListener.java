/*
 * A dialog button handler that opens the login and registration screen through Navigator,
 * whichever button index was pressed.
 */
package app.playback2;

import android.content.DialogInterface;

import com.prinorix.app.App;

import com.prinorix.config.navigation.Navigator;

import java.util.Objects;

public final class LoginDialogListener implements DialogInterface.OnClickListener {

    public LoginDialogListener(PlaybackFragment playbackFragment, int i) {
        this.playback = playbackFragment;
        this.messageId = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // If the service locator returns no analytics callback, this throws NullPointerException
        // before any navigation happens.
        Objects.requireNonNull(App.instance.serviceLocator.getAnalyticsCallback());
        Navigator.openScreen("loginregister");
    }

    public final PlaybackFragment playback;
    public final int messageId;
}
