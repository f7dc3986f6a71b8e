/*
 * Chooses between the grid and list post rows from the item's parsed thumbnail format, ignoring
 * the filter.
 */
package app.feed.items;

import app.content.model.ContentItem;

import java.util.Objects;

public final class PostTypeResolver implements ItemAdapter.ViewTypeChooser {
    public final ItemAdapter owner;

    public PostTypeResolver(ItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
        Objects.requireNonNull(owner);
        // String.matches needs the whole string to match the pattern, so "square" picks the grid
        // row but "square_large" gives POST; a null format throws.
        return (item.getParsedThumbnailFormat().matches("square")) ?
                ItemAdapter.ItemType.GRID_POST_VIEW_HOLDER :
                ItemAdapter.ItemType.POST;
    }
}
