/*
 * Chooses the game row type: GAME_WITH_DETAILS when the filter's showVideos flag is set, GAME
 * otherwise, without reading the item.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class GameTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final GameTypeResolver INSTANCE = new GameTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return (filter.showVideos) ? ItemAdapter.ItemType.GAME_WITH_DETAILS : ItemAdapter.ItemType.GAME;
    }
}
