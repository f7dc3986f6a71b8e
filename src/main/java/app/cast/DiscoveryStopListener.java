/*
 * When the device picker dialog is dismissed, this stops Connect SDK device discovery through the
 * shared DiscoveryManager.
 */
package app.cast;

import android.content.DialogInterface;

import com.connectsdk.discovery.DiscoveryManager;
import timber.log.Timber;

public final class DiscoveryStopListener implements DialogInterface.OnDismissListener {

    public final ConnectionController controller;

    public DiscoveryStopListener(ConnectionController connectionController) {
        this.controller = connectionController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Timber.i("stopDiscovery");
        // Only Error is caught and logged. Exceptions thrown by stop are not caught here and reach
        // the code that dismissed the dialog.
        try {
            DiscoveryManager.getInstance().stop();
        } catch (Error error) {
            Timber.e("DiscoveryManager", "Stop Discovery Error: " + error);
        }
    }
}
