package com.prinorix.config.model;

import app.content.model.ContentItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The linear (live) channel offer: the sections that play it, and the item or video id kept to be
 * opened the next time one of them is chosen. The cached values are cleared once launched.
 */
public class LinearConfig implements Serializable {

    @SerializedName("section_names")
    private List<String> sectionNames;

    @SerializedName("item")
    private ContentItem cachedItem;

    @SerializedName("video_id")
    private String cachedVideoId;

    /**
     * Null when the offer names no sections.
     */
    public List<String> getSectionNames() {
        return sectionNames;
    }

    public ContentItem getCachedItem() {
        return cachedItem;
    }

    public void setCachedItem(ContentItem cachedItem) {
        this.cachedItem = cachedItem;
    }

    public String getCachedVideoId() {
        return cachedVideoId;
    }

    public void setCachedVideoId(String cachedVideoId) {
        this.cachedVideoId = cachedVideoId;
    }
}
