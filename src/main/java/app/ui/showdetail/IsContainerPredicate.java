/*
 * Tests whether a content item implements Grouped, for BaseAssetFragment's group lookup; an
 * argument that isn't a ContentItem throws ClassCastException.
 */
package app.ui.showdetail;

import app.content.model.ContentItem;
import app.content.model.Grouped;

import h.a.i0.n_2;

public final class IsContainerPredicate implements n_2 {
    public static final IsContainerPredicate INSTANCE = new IsContainerPredicate();
    @Override
    public final boolean a(final Object o) {
        ContentItem it = (ContentItem) o;
        return it instanceof Grouped;
    }
}
