/*
 * Narrows a content item to Video; an input that is not a Video throws ClassCastException, and
 * null passes through as null.
 */
package app.navigation;

import app.content.model.ContentItem;

import app.content.model.Video;

import h.a.i0.g_2;

/**
 * Casts a generic item to a video
 */
public final class ItemCastFunction implements g_2 {

    public static final ItemCastFunction instance = new ItemCastFunction();

    @Override
    public Object apply(Object input) {
        return (Video) ((ContentItem) input);
    }
}
