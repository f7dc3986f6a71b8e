/*
 * Dialog button handler, shared as one INSTANCE, that clears the stored parentsEmailAddress
 * preference by writing an empty string, whichever button was pressed.
 */
package app.tv.detail;

import android.content.DialogInterface;

import app.ui.handlers.AppPrefs;

public final class ClearParentEmailListener implements DialogInterface.OnClickListener {

	public static final ClearParentEmailListener INSTANCE = new ClearParentEmailListener();

	@Override
	public final void onClick(DialogInterface dialogInterface, int n) {
		int dialogState = DialogActivity.DIALOG_UPDATE_PROGRESS;
		AppPrefs.putTgString("parentsEmailAddress", "");
	}
}
