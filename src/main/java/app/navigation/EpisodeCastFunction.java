/*
 * Casts an item to Video through ContentItem, so any input that is not a Video throws
 * ClassCastException.
 */
package app.navigation;

import app.content.model.ContentItem;

import app.content.model.Video;

import h.a.i0.g_2;

/**
 * Casts a generic item to a video
 */
public final class EpisodeCastFunction implements g_2 {

    public static final EpisodeCastFunction instance = new EpisodeCastFunction();

    @Override
    public Object apply(Object input) {
        return (Video) ((ContentItem) input);
    }
}
