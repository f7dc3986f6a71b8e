/*
 * A dialog button handler that disconnects the app-wide connection controller and switches the
 * cast fragment to its disconnected view.
 */
package app.cast;

import android.content.DialogInterface;

import com.prinorix.app.App;
import timber.log.Timber;

public final class UnregisterClickListener implements DialogInterface.OnClickListener {
    public final CastFragment dialog;

    public UnregisterClickListener(CastFragment castFragment) {
        this.dialog = castFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Timber.d("unregistered connection");
        // disconnect finishes its teardown 500 ms later, or later still if the ad manager defers
        // it, so the fragment updates before the controller clears its device.
        App.instance.services.getConnectionController().disconnect();
        this.dialog.showDisconnected(false);
    }
}
