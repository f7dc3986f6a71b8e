/*
 * Removes from the Android DownloadManager the download whose id is passed to accept. The argument
 * must be a Long, and a null fails when it is unboxed.
 */
package app.storage;

import android.app.DownloadManager;

import h.a.i0.d_2;

public final class DownloadRemover implements d_2 {
    public final DownloadManager downloadManager;

    public DownloadRemover(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object o) {
        this.downloadManager.remove((Long) o);
    }
}
