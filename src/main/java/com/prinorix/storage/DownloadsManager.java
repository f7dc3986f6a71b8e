package com.prinorix.storage;

import app.content.model.Video;

import java.util.List;

/**
 * Downloads episodes for offline playback and keeps them in the local database.
 */
public interface DownloadsManager {
    void startEpisodeDownload(Video episode);

    void removeDownload(Video episode, DownloadsListener listener);

    boolean isEpisodeDownloadedOrLoading(String episodeId);

    List<StoredContent> getDownloadedEpisodes();

    void registerStatusListener(DownloadsListener listener);

    void unregisterStatusListener(DownloadsListener listener);
}
