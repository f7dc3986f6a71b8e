/*
 * Shared, stateless dialog button handler that cancels whichever dialog was clicked. It is used as
 * a "No" button.
 */
package app.radio.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
