/*
 * Forwards a dialog button click to an optional next listener with the same arguments, then
 * cancels the dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class ChainedCancelClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener next;

    public ChainedCancelClickListener(DialogInterface.OnClickListener onClickListener) {
        this.next = onClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogInterface.OnClickListener onClickListener = this.next;
        if (onClickListener != null) {
            // This runs before cancel, so next still sees a dialog that is not yet cancelled; a
            // null next just skips straight to cancelling.
            onClickListener.onClick(dialogInterface, which);
        }
        dialogInterface.cancel();
    }
}
