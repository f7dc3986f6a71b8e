/*
 * Dialog button handler that stores null under the parentsEmailAddress preference; it keeps no
 * state, so one shared instance serves every dialog.
 */
package app.tv.detail;

import android.content.DialogInterface;

import app.ui.handlers.AppPrefs;

public final class EmailClearClickListener implements DialogInterface.OnClickListener {

    public static final EmailClearClickListener INSTANCE = new EmailClearClickListener();

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final int i = DialogActivity.DIALOG_UPDATE_PROGRESS;
        AppPrefs.putTgString("parentsEmailAddress", null);
    }
}
