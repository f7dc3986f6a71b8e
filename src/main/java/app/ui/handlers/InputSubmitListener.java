/*
 * Button click listener that sends the current contents of an EditText to the selection callback.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InputSubmitListener implements DialogInterface.OnClickListener {
    public final SelectionCallback callback;

    public final EditText input;

    public final void onClick(DialogInterface dialogInterface, int which) {
        SelectionCallback selectionCallback = this.callback;
        EditText editText = this.input;
        // Without a callback the click does nothing; the dialog is not closed here, and the text
        // is read as a String at the moment of the click.
        if (selectionCallback != null) {
            selectionCallback.onSelected(editText.getText().toString());
        }
    }

    public InputSubmitListener(SelectionCallback selectionCallback, EditText editText) {
        this.callback = selectionCallback;
        this.input = editText;
    }
}
