/*
 * Shared stateless function that casts its argument to NewsItem and returns it; any other item
 * throws ClassCastException.
 */
package app.feed.actions;

import app.content.model.ContentItem;
import app.content.model.NewsItem;

import h.a.i0.g_2;

public final class ItemCaster implements g_2 {

    public static final ItemCaster INSTANCE = new ItemCaster();

    @Override
    public final Object apply(Object obj) {
        ContentItem newsItem = (ContentItem) obj;
        return (NewsItem) newsItem;
    }
}
