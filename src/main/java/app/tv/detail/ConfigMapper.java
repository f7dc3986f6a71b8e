/*
 * Maps a NewsItem to its link; other input types throw ClassCastException.
 */
package app.tv.detail;

import app.content.model.NewsItem;

import h.a.i0.g_2;

public final class ConfigMapper implements g_2 {

    public static final ConfigMapper INSTANCE = new ConfigMapper();

    @Override
    public final Object apply(final Object item) {
        return ((NewsItem) item).getLink();
    }
}
