/*
 * Pairs an AppUpdateInfo with the listener that ApkDownloadTask reports to. The task also stores
 * the latest downloaded and total byte counts in this object.
 */
package e.e.z.ui.update;

import e.e.z.ui.media.ApkDownloadTask;

public class UpdateDownloadTracker implements ApkDownloadTask.DownloadCallback {
    public final AppUpdateInfo info;
    public final UpdateStatusListener listener;
    public int downloaded;
    public int total;

    public UpdateDownloadTracker(AppUpdateInfo info,
                                 UpdateStatusListener listener) {
        this.info = info;
        this.listener = listener;
    }
}
