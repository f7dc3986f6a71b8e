/*
 * Shared stateless function that returns the parent field of its InlineRowHolder.RowConfig
 * argument.
 */
package app.feed.actions;

import h.a.i0.g_2;

public final class RowConfigParentMapper implements g_2 {

    public static final RowConfigParentMapper INSTANCE = new RowConfigParentMapper();

    @Override
    public final Object apply(Object obj) {
        return ((InlineRowHolder.RowConfig) obj).parent;
    }
}
