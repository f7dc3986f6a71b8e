/*
 * A dialog button handler that sends the key typed into the input field to the controller's
 * current device to complete pairing.
 */
package app.cast;

import android.content.DialogInterface;
import android.widget.EditText;

import com.connectsdk.device.ConnectableDevice;

public final class PairingKeySubmitListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final ConnectionController controller;

    public PairingKeySubmitListener(EditText editText, ConnectionController connectionController) {
        this.input = editText;
        this.controller = connectionController;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Surrounding spaces are removed, so " 4821 " is sent as "4821". An empty field still
        // sends an empty string.
        String pairingKey = this.input.getText().toString().trim();
        ConnectableDevice device = this.controller.device;
        // Without a device the key is discarded, with no feedback to the user.
        if (device != null) {
            device.sendPairingKey(pairingKey);
        }
    }
}
