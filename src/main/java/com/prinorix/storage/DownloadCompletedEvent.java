package com.prinorix.storage;

/**
 * Posted on the event bus when an episode's file has finished downloading.
 */
public class DownloadCompletedEvent {
    public final StoredContent episode;

    public DownloadCompletedEvent(StoredContent episode) {
        this.episode = episode;
    }

    public StoredContent getEpisode() {
        return episode;
    }
}
