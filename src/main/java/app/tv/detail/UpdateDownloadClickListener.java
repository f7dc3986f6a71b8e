/*
 * Dialog button handler for an app update. It starts an ApkDownloadTask with the update link and
 * the name tg_update.apk unless AppUpdateInfo reports an install in progress or has no link. A
 * tracker built with a DownloadProgressListener is given to the task, and in every case the dialog
 * is dismissed and showDialog(0) is called.
 */
package app.tv.detail;

import android.content.DialogInterface;

import e.e.z.ui.media.ApkDownloadTask;
import e.e.z.ui.update.AppUpdateInfo;
import e.e.z.ui.update.UpdateDownloadTracker;

public final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

    public final DialogActivity activity;

    public UpdateDownloadClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final AppUpdateInfo info = AppUpdateInfo.getInstance();
        final DownloadProgressListener callback = new DownloadProgressListener(this.activity);
        if (!info.installing && info.updateLink != null) {
            new ApkDownloadTask(new UpdateDownloadTracker(info, callback))
                    .execute(new String[]{info.updateLink, "tg_update.apk"});
        }
        dialog.dismiss();
        this.activity.showDialog(0);
    }
}
