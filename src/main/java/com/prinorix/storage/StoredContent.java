package com.prinorix.storage;

import app.content.model.Video;

/**
 * One row of the downloads table: the episode, the DownloadManager id and the file it goes to.
 */
public class StoredContent {
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_DONE = 1;

    public final Video episode;
    public final long downloadId;
    public final String path;
    public int status;

    public StoredContent(Video episode, long downloadId, String path, int status) {
        this.episode = episode;
        this.downloadId = downloadId;
        this.path = path;
        this.status = status;
    }

    public Video getEpisode() {
        return episode;
    }
}
