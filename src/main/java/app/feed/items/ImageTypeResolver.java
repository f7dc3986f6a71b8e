/*
 * Chooses IMAGE for every item whatever the item or filter holds; the static INSTANCE can be
 * reused.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class ImageTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final ImageTypeResolver INSTANCE = new ImageTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return ItemAdapter.ItemType.IMAGE;
    }
}
