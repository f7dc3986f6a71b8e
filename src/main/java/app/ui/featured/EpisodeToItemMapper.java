package app.ui.featured;

import app.content.model.Content;
import app.content.model.ContentItem;

import h.a.i0.g_2;

/**
 * Mapping function that casts a Content to ContentItem; any value that is not a ContentItem throws
 * ClassCastException.
 */
public final class EpisodeToItemMapper implements g_2 {
    public static final EpisodeToItemMapper INSTANCE = new EpisodeToItemMapper();

    @Override
    public final Object apply(Object o) {
        Content episode = (Content) o;
        return (ContentItem) episode;
    }
}
