/*
 * Always chooses the MARKUP row type, ignoring both arguments; a single static INSTANCE is offered
 * for reuse.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class MarkupTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final MarkupTypeResolver INSTANCE = new MarkupTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return ItemAdapter.ItemType.MARKUP;
    }
}
