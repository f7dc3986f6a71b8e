package app.network.model;

import app.content.model.ContentItem;
import app.content.model.Video;

import h.a.s;

import java.util.List;

/**
 * What the server says about a playing video: its segment sessions with the snapshots at start and
 * end, and the video to play next.
 */
public class PlaybackInfo {
    private List<ContentItem> sessions;
    private Video startSnapshot;
    private Video endSnapshot;
    private Video nextContent;

    public List<ContentItem> getSessions() {
        return sessions;
    }

    public Video getStartSnapshot() {
        return startSnapshot;
    }

    public Video getEndSnapshot() {
        return endSnapshot;
    }

    public s<Video> getNextContent() {
        return s.g(nextContent);
    }
}
