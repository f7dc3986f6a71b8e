/*
 * Relays update callbacks to a DialogActivity: any status change finishes the activity, and a
 * status of 1 first starts the install.
 */
package app.tv.detail;

import e.e.z.ui.update.AppUpdateInfo;
import e.e.z.ui.update.UpdateStatusListener;

public class DownloadProgressListener implements UpdateStatusListener {

	public final DialogActivity activity;

	public DownloadProgressListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatusChanged(int status) {
		if(status == 1) {
			AppUpdateInfo.getInstance().install(activity);
		}
		activity.finish();
	}

	@Override
	public void onProgressChanged(int progress) {
		// Ignored unless the dialog is showing; at 100 or more the bar resets to 0 and dialog 0 is
		// dismissed.
		if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.setProgress(progress);
			if(progress >= 100) {
				activity.progressDialog.setProgress(0);
				activity.dismissDialog(0);
			}
		}
	}
}
