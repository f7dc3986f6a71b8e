/*
 * Shared click listener that cancels whichever dialog was clicked, whatever button index it
 * receives.
 */
package app.navigation;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
