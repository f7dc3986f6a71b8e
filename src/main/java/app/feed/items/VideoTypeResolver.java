/*
 * Chooses the video row type from the filter flags in a fixed priority: showCollection, then
 * showVideos, showSimple and showProgress, falling back to VIDEO when none is set.
 */
package app.feed.items;

import app.content.model.ContentItem;

import java.util.Objects;

public final class VideoTypeResolver implements ItemAdapter.ViewTypeChooser {
    public final ItemAdapter owner;

    public VideoTypeResolver(ItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        Objects.requireNonNull(owner);
        // Only the first set flag counts, e.g. showVideos and showProgress both set give
        // VIDEO_WITH_DETAILS.
        return (filter.showCollection) ? ItemAdapter.ItemType.VIDEO_COLLECTION_MODE :
                (filter.showVideos) ? ItemAdapter.ItemType.VIDEO_WITH_DETAILS :
                        (filter.showSimple) ? ItemAdapter.ItemType.SIMPLE :
                                (filter.showProgress) ? ItemAdapter.ItemType.VIDEO_WITH_PROGRESS :
                ItemAdapter.ItemType.VIDEO;
    }
}
