/*
 * Lets a plain view button drive a DialogInterface.OnClickListener.
 */
package app.trim.ui;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final DialogInterface.OnClickListener callback;

    public DialogButtonListener (DialogInterface.OnClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The callback receives null as the dialog and 0 as the button index.
        callback.onClick(null, 0);
    }
}
