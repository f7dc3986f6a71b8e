/*
 * Casts a content item to Grouped in BaseAssetFragment's group lookup, after IsContainerPredicate
 * in that chain; any item that isn't Grouped throws ClassCastException.
 */
package app.ui.showdetail;

import app.content.model.ContentItem;
import app.content.model.Grouped;

import h.a.i0.g_2;

public final class ContainerCastFunction implements g_2 {
    public static final ContainerCastFunction INSTANCE = new ContainerCastFunction();
    @Override
    public final Object apply(final Object o) {
        ContentItem item = (ContentItem) o;
        return (Grouped) item;
    }
}
