/*
 * Handles an editor action on the dialog's text field: for the done or go action it passes the
 * typed text to the callback and dismisses the dialog.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final SelectionCallback callback;

    public final EditText input;

    public final d.b.c.g_2 dialog;

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SelectionCallback selectionCallback = this.callback;
        EditText editText = this.input;
        d.b.c.p appDialog = this.dialog;
        // 6 is EditorInfo.IME_ACTION_DONE and 2 is IME_ACTION_GO; for any other action, such as
        // NEXT, nothing happens.
        if (actionId != 6) {
            if (actionId != 2) {
                return false;
            }
        }
        // Either reference may be null; each step is skipped on its own, so the text can still be
        // delivered when no dialog is set.
        if (selectionCallback != null) {
            selectionCallback.onSelected(editText.getText().toString());
        }
        if (appDialog != null) {
            appDialog.dismiss();
        }
        // Always returns false, so the event is never reported as consumed and the default editor
        // handling still runs.
        return false;
    }

    public EditorDoneListener(SelectionCallback selectionCallback, EditText editText, d.b.c.g_2 alertDialog) {
        this.callback = selectionCallback;
        this.input = editText;
        this.dialog = alertDialog;
    }
}
