/*
 * Tests whether the value is a FeedController; a null value gives false, since instanceof is false
 * for null.
 */
package app.tv.detail;

import app.feed.items.FeedController;

import h.a.i0.n_2;

public final class ItemInstancePredicate implements n_2 {

    public static final ItemInstancePredicate INSTANCE = new ItemInstancePredicate();

    @Override
    public boolean a(Object adapter) {
        return adapter instanceof FeedController;
    }
}
