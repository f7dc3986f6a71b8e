/*
 * A stateless listener shared through INSTANCE; any button press, whatever its which value,
 * cancels the dialog that reported it.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class ConfirmCancelListener implements DialogInterface.OnClickListener {
    public static final ConfirmCancelListener INSTANCE = new ConfirmCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
