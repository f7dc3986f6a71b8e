package app.network.response;

import app.content.model.Content;
import app.content.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a show's or collection's items, with the total and the suggested items.
 */
public class GroupResponse {
    // Read as ContentItem, whose adapter picks the model class by "type".
    private List<ContentItem> items;
    private int total;
    private List<ContentItem> suggested;

    public List<Content> getItems() {
        return items == null ? new ArrayList<>() : new ArrayList<Content>(items);
    }

    public int getTotal() {
        return total;
    }

    public List<Content> getSuggested() {
        return suggested == null ? new ArrayList<>() : new ArrayList<Content>(suggested);
    }
}
