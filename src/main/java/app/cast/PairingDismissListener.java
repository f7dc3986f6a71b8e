/*
 * A dialog button handler that abandons pairing with the controller's current device and then runs
 * the cast fragment's cast-button handler.
 */
package app.cast;

import android.content.DialogInterface;

import com.connectsdk.device.ConnectableDevice;

public final class PairingDismissListener implements DialogInterface.OnClickListener {

    public final CastFragment dialog;
    public final ConnectionController controller;

    public PairingDismissListener(CastFragment castFragment, ConnectionController connectionController) {
        this.dialog = castFragment;
        this.controller = connectionController;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConnectableDevice device = this.controller.device;
        // With no device there is nothing to cancel, but the fragment's handler still runs, so the
        // dialog flow continues either way.
        if (device != null) {
            device.cancelPairing();
        }
        this.dialog.onCastButtonClicked();
    }
}
