/*
 * Calls the wrapped listener, when one was given, with the same dialog and button index, and
 * afterwards cancels the dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class ChainedDismissListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener next;

    public ChainedDismissListener(DialogInterface.OnClickListener onClickListener) {
        this.next = onClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogInterface.OnClickListener onClickListener = this.next;
        if (onClickListener != null) {
            onClickListener.onClick(dialogInterface, which);
        }
        // Cancel comes last, so the forwarded click runs before cancellation; with a null next the
        // click only cancels.
        dialogInterface.cancel();
    }
}
