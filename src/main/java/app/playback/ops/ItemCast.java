/*
 * Casts its input to ContentItem and returns it unchanged; null passes straight through.
 */
package app.playback.ops;

import app.content.model.ContentItem;

import h.a.i0.g_2;

public final class ItemCast implements g_2 {
    public static final ItemCast INSTANCE = new ItemCast();

    @Override
    public final Object apply(Object obj) {
        return (ContentItem) obj;
    }
}
