package com.prinorix.config.model;

import app.content.model.ContentItem;

import e.i.e.a0.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * The linear (live) channel offer: the sections that play it, and the item or video id kept to be
 * opened the next time one of them is chosen. The cached values are cleared once launched.
 */
public class LinearConfig implements Serializable {

    @c_2("section_names")
    private List<String> sectionNames;

    @c_2("item")
    private ContentItem cachedItem;

    @c_2("video_id")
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
