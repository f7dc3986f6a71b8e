/*
 * Button click listener that passes the EditText's current text to the selection callback.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InputConfirmListener implements DialogInterface.OnClickListener {
    public final SelectionCallback callback;

    public final EditText input;

    public final void onClick(DialogInterface dialogInterface, int which) {
        SelectionCallback selectionCallback = this.callback;
        EditText editText = this.input;
        // It neither cancels nor dismisses the dialog; the text is read at click time, so edits up
        // to the click are included, and a null callback makes the click do nothing.
        if (selectionCallback != null) {
            selectionCallback.onSelected(editText.getText().toString());
        }
    }

    public InputConfirmListener(SelectionCallback selectionCallback, EditText editText) {
        this.callback = selectionCallback;
        this.input = editText;
    }
}
