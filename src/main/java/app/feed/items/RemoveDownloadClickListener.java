/*
 * Click handler on a downloads row that asks the app-wide downloads manager to remove the row's
 * stored episode, passing a DownloadsRefreshListener built from the holder's listener. Nothing
 * happens while the holder has no listener, and a listener that is not a DownloadActions makes the
 * cast throw.
 */
package app.feed.items;

import android.view.View;

import com.prinorix.app.App;
import com.prinorix.storage.StoredContent;

import app.navigation.DownloadActions;
import app.navigation.DownloadsRefreshListener;

public final class RemoveDownloadClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadsViewHolder owner;
    public final StoredContent download;

    public RemoveDownloadClickListener(DownloadsAdapter.DownloadsViewHolder owner, StoredContent download) {
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            App.instance.services.downloadsManager.removeDownload(download.getEpisode(),
                    new DownloadsRefreshListener((DownloadActions) owner.listener));
        }
    }
}
