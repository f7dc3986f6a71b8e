/*
 * Casts its input to ContentItem and then to Video, returning the same object with a narrower
 * type.
 */
package app.navigation;

import app.content.model.ContentItem;

import app.content.model.Video;

import h.a.i0.g_2;

public final class ItemToEpisodeFunction implements g_2 {

    public static final ItemToEpisodeFunction instance = new ItemToEpisodeFunction();

    @Override
    public Object apply(Object input) {
        return (Video) ((ContentItem) input);
    }
}
