/*
 * Returns true only for ContentItem instances, and false for null and every other type.
 */
package app.playback.ops;

import app.content.model.ContentItem;

import h.a.i0.n_2;

public final class IsItemPredicate implements n_2 {
    public static final IsItemPredicate INSTANCE = new IsItemPredicate();

    @Override
    public final boolean a(Object obj) {
        return obj instanceof ContentItem;
    }
}
