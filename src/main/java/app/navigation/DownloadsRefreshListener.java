/*
 * When downloads change, asks the owning DownloadActions' fragment to reload its downloads.
 */
package app.navigation;

import com.prinorix.storage.DownloadsListener;

/**
 * Reloads the downloads fragment when downloads change.
 */
public final class DownloadsRefreshListener implements DownloadsListener {

    public final DownloadActions owner;

    public DownloadsRefreshListener(DownloadActions owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadsUpdated() {
        // owner.fragment must be set when this fires.
        owner.fragment.reloadDownloads();
    }
}
