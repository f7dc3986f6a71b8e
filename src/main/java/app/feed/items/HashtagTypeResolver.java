package app.feed.items;

import app.content.model.ContentItem;

/**
 * Always uses the hashtag card layout. One shared instance is used.
 */
public final class HashtagTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final HashtagTypeResolver INSTANCE = new HashtagTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return ItemAdapter.ItemType.HASHTAG;
    }
}
