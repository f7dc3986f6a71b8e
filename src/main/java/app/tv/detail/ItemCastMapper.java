/*
 * Casts its input to FeedController; onSelectKey applies it only after ItemInstancePredicate has
 * checked the type.
 */
package app.tv.detail;

import app.feed.items.FeedController;

import h.a.i0.g_2;

public final class ItemCastMapper implements g_2 {

    public static final ItemCastMapper INSTANCE = new ItemCastMapper();

    @Override
    public Object apply(Object adapter) {
        return (FeedController) adapter;
    }
}
