/*
 * A dialog button handler that cancels the dialog it belongs to.
 */
package app.cast;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * The class holds no state, so one shared instance serves every dialog.
     */
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int dialogState = CastFragment.DEFAULT_STATE;
        dialogInterface.cancel();
    }
}
