/*
 * Chooses the news row type: NEWS_WITH_DETAILS when the filter's showVideos flag is set, NEWS
 * otherwise; the item is not read.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class NewsTypeResolver implements ItemAdapter.ViewTypeChooser {
    public static final NewsTypeResolver INSTANCE = new NewsTypeResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return (filter.showVideos) ? ItemAdapter.ItemType.NEWS_WITH_DETAILS : ItemAdapter.ItemType.NEWS;
    }
}
