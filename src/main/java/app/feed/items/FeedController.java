/*
 * Feed adapter base that tracks one selected position, starting at 0, and reads it back either as
 * the item there or as the raw index, logged at debug level through Timber.
 */
package app.feed.items;

import androidx.annotation.Nullable;

import app.content.model.ContentItem;
import app.feed.actions.InlineRowHolder;

import timber.log.Timber;

public abstract class FeedController extends BaseFeedAdapter<InlineRowHolder> {
    public int selectedPosition;
    public boolean hasSelection;

    public FeedController() {
        this.selectedPosition = 0;
        this.hasSelection = false;
    }

    /**
     * Returns null when the selection lies outside the list, e.g. the default 0 on an empty list.
     */
    @Nullable
    public ContentItem getSelectedItem() {
        return getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        Object[] args = {selectedPosition};
        Timber.d("getSelectedPosition %s", args);
        return selectedPosition;
    }
}
