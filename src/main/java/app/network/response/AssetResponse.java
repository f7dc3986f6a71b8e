package app.network.response;

import app.content.model.Content;
import app.content.model.ContentItem;
import app.content.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a playlist's videos, with the total and the video to select.
 */
public class AssetResponse {
    // Read as ContentItem, whose adapter picks the model class by "type".
    private List<ContentItem> items;
    private int total;
    private Video selectedVideo;

    public List<Content> getItems() {
        return items == null ? new ArrayList<>() : new ArrayList<Content>(items);
    }

    public int getTotal() {
        return total;
    }

    public Video getSelectedVideo() {
        return selectedVideo;
    }
}
