package app.network.response;

import app.content.model.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a show's or collection's items, with the total and the suggested items.
 */
public class GroupResponse {
    private List<Content> items;
    private int total;
    private List<Content> suggested;

    public List<Content> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public int getTotal() {
        return total;
    }

    public List<Content> getSuggested() {
        return suggested == null ? new ArrayList<>() : suggested;
    }
}
