package app.network.model;

import app.content.model.Video;

import h.a.s;

import java.util.List;
import java.util.Map;

/**
 * What the server says about a playing video: its segment sessions with the snapshots at start and
 * end, and the video to play next.
 */
public class PlaybackInfo {
    private List<Map<String, Object>> sessions;
    private Map<String, Object> startSnapshot;
    private Map<String, Object> endSnapshot;
    private Video nextContent;

    public List<Map<String, Object>> getSessions() {
        return sessions;
    }

    public Map<String, Object> getStartSnapshot() {
        return startSnapshot;
    }

    public Map<String, Object> getEndSnapshot() {
        return endSnapshot;
    }

    public s<Video> getNextContent() {
        return s.g(nextContent);
    }
}
