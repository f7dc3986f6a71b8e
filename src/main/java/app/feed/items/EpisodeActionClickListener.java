/*
 * Click handler on a downloads row that opens the row's stored episode with Navigator.showEpisode.
 * The holder's listener is only tested for null, never called, so nothing opens while it is unset.
 */
package app.feed.items;

import android.view.View;

import com.prinorix.storage.StoredContent;

import com.prinorix.config.navigation.Navigator;

public final class EpisodeActionClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadsViewHolder owner;
    public final StoredContent download;

    public EpisodeActionClickListener(DownloadsAdapter.DownloadsViewHolder owner, StoredContent download) {
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            Navigator.showEpisode(download.getEpisode());
        }
    }
}
