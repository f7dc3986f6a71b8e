/*
 * Chooses CUE_POLL_CHOICE for any item, reading neither the item nor the filter; a static INSTANCE
 * is provided.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class PollCueResolver implements ItemAdapter.ViewTypeChooser {
    public static final PollCueResolver INSTANCE = new PollCueResolver();

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        return ItemAdapter.ItemType.CUE_POLL_CHOICE;
    }
}
