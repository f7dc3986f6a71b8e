package app.network.model;

import app.content.model.Content;
import app.content.model.Video;

import java.util.List;

/**
 * The reply to a stats report: content to suggest and the video to play next.
 */
public class SuggestionsResult {
    private List<Content> suggestions;
    private Video nextVideo;

    public List<Content> getSuggestions() {
        return suggestions;
    }

    public Video getNextVideo() {
        return nextVideo;
    }
}
