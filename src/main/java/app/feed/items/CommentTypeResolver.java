/*
 * Chooses COMMENT for every item, reading neither the item nor the filter; the static INSTANCE
 * saves making new ones.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class CommentTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final CommentTypeResolver INSTANCE = new CommentTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return ItemAdapter.ItemType.COMMENT;
    }
}
