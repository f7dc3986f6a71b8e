package app.network.model;

import app.content.model.ContentItem;
import app.content.model.Video;

/**
 * The reply to a stats report: content to suggest and the video to play next.
 */
public class SuggestionsResult {
    private ContentItem[] suggestions;
    private Video nextVideo;

    public ContentItem[] getSuggestions() {
        return suggestions;
    }

    public Video getNextVideo() {
        return nextVideo;
    }
}
