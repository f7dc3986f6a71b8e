/*
 * Click handler on a downloads row that removes the row's stored episode through the app-wide
 * downloads manager. Removal starts only when the holder has a listener, which is cast to
 * DownloadActions and passed, with the episode, into an EpisodeDownloadListener given to
 * removeDownload.
 */
package app.feed.items;

import android.view.View;

import com.prinorix.app.App;
import com.prinorix.storage.StoredContent;

import app.content.model.Video;
import app.navigation.DownloadActions;
import app.navigation.EpisodeDownloadListener;

public final class DeleteDownloadClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadsViewHolder owner;
    public final StoredContent download;

    public DeleteDownloadClickListener(DownloadsAdapter.DownloadsViewHolder owner, StoredContent download) {
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            // The episode is fetched once so the removal and its listener get the same Video; a
            // listener that is not a DownloadActions makes the cast below throw.
            Video video = download.getEpisode();
            App.instance.services.downloadsManager.removeDownload(video,
                    new EpisodeDownloadListener((DownloadActions) owner.listener, video));
        }
    }
}
