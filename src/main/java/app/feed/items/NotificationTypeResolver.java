/*
 * Chooses NOTIFICATION for every item without reading the item or the filter; the static INSTANCE
 * can be shared.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class NotificationTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final NotificationTypeResolver INSTANCE = new NotificationTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return ItemAdapter.ItemType.NOTIFICATION;
    }
}
