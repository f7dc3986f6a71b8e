/*
 * Click listener for one choice in a dialog list: reports its key-value pair to the callback, then
 * closes the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class ItemSelectListener implements View.OnClickListener {
    public final KeyValuePair item;

    public final ResultCallback selector;

    public final Dialog dialog;

    public final void onClick(View view) {
        ResultCallback resultCallback = this.selector;
        KeyValuePair keyValuePair = this.item;
        Dialog shownDialog = this.dialog;
        // The callback runs before dismiss; if onResult throws, the dialog stays open. Neither
        // field is null-checked.
        resultCallback.onResult(keyValuePair);
        shownDialog.dismiss();
    }

    public ItemSelectListener(ResultCallback resultCallback, KeyValuePair keyValuePair, Dialog dialog) {
        this.selector = resultCallback;
        this.item = keyValuePair;
        this.dialog = dialog;
    }
}
