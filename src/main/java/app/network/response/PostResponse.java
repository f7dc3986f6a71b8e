package app.network.response;

import app.content.model.Content;

import com.google.gson.annotations.SerializedName;

import h.a.s;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a list reply: the items, how many the server holds in all, and the optional header
 * image, empty text and highlighted item of the section.
 */
public class PostResponse<T> {
    private List<T> items;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("header_image")
    private String headerImage;
    @SerializedName("empty_text")
    private String emptyText;
    private Highlight highlight;
    // Where this page starts in the whole list.
    private int offset;

    public List<T> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Same as getTotalCount.
     */
    public int getTotal() {
        return totalCount;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getEmptyText() {
        return emptyText;
    }

    /**
     * Never null; its item is null when the reply has no highlight.
     */
    public Highlight getHighlight() {
        return highlight == null ? new Highlight() : highlight;
    }

    /**
     * The first item, if any.
     */
    public s<T> first() {
        return s.g(getItems().isEmpty() ? null : getItems().get(0));
    }

    public static class Highlight {
        public Content item;
    }
}
