/*
 * Cancels the dialog on a button click, then notifies the selection callback when one was given.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelCallbackListener implements DialogInterface.OnClickListener {
    public final SelectionCallback callback;

    public final void onClick(DialogInterface dialogInterface, int which) {
        SelectionCallback selectionCallback = this.callback;
        // The dialog is cancelled whether or not a callback is set; onCancel runs after the
        // cancel.
        dialogInterface.cancel();
        if (selectionCallback != null) {
            selectionCallback.onCancel();
        }
    }

    public CancelCallbackListener(SelectionCallback selectionCallback) {
        this.callback = selectionCallback;
    }
}
