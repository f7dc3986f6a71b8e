/*
 * Chooses the character row type: CHARACTER_WITH_DETAILS when the filter's showVideos flag is set,
 * CHARACTER otherwise; the item itself is not read.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class CharacterTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final CharacterTypeResolver INSTANCE = new CharacterTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return (filter.showVideos) ? ItemAdapter.ItemType.CHARACTER_WITH_DETAILS : ItemAdapter.ItemType.CHARACTER;
    }
}
