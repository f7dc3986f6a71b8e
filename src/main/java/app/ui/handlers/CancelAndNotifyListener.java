/*
 * Cancels the dialog on a button click and then tells the selection callback, if there is one.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelAndNotifyListener implements DialogInterface.OnClickListener {
    public final SelectionCallback callback;

    public final void onClick(DialogInterface dialogInterface, int which) {
        SelectionCallback selectionCallback = this.callback;
        // The cancel runs first, so onCancel is called after the dialog is already cancelled; with
        // a null callback the click only cancels.
        dialogInterface.cancel();
        if (selectionCallback != null) {
            selectionCallback.onCancel();
        }
    }

    public CancelAndNotifyListener(SelectionCallback selectionCallback) {
        this.callback = selectionCallback;
    }
}
