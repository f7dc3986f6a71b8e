/*
 * Dialog button handler that, for whichever button index it receives, cancels the email validation
 * task of the DialogActivity it was built with.
 */
package app.tv.detail;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    public final DialogActivity activity;

    public DialogDismissClickListener(final DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.cancelEmailValidationTask();
    }
}
