/*
 * On a downloads update, starts downloading the stored episode through the app's downloads manager
 * and then reloads the owner's downloads fragment.
 */
package app.navigation;

import com.prinorix.app.App;
import com.prinorix.storage.DownloadsListener;

import app.content.model.Video;

/**
 * Starts an episode download and reloads the downloads fragment.
 */
public final class EpisodeDownloadListener implements DownloadsListener {

    public final DownloadActions owner;
    public final Video episode;

    public EpisodeDownloadListener(DownloadActions owner, Video episode) {
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public void onDownloadsUpdated() {
        // This runs on every update, so each call asks to start the same episode again.
        App.instance.services.downloadsManager.startEpisodeDownload(episode);
        owner.fragment.reloadDownloads();
    }
}
