/*
 * Base for feed adapters over a public list of content items, with one extra row after the last
 * item while hasFooter is set. Count, view type and lookup all read items and hasFooter directly,
 * so subclasses change those fields rather than calling setters.
 */
package app.feed.items;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean hasFooter = false;
    public int count = 0;
    public List<ContentItem> items = new ArrayList<>();
    public ColumnConfig selectionTracker;
    public Listener listener;

    public interface Listener {
        /**
         * Told of a change of page in the list: the page now shown and the number of pages.
         */
        void onPageChanged(int page, int total);
    }

    @Override
    public int getItemCount() {
        // The footer, when present, takes the position just past the last item, e.g. 3 items with
        // a footer give 4 rows.
        return (hasFooter) ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position items.size() is the footer slot and gets type 2; every item row gets 1, e.g.
        // with 3 items position 3 gives 2.
        return (position == this.items.size()) ? 2 : 1;
    }

    @Nullable
    public ContentItem getItem(int position) {
        // Out-of-range positions, the footer slot included, give null instead of throwing.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    public int getRawItemCount() {
        return items.size();
    }

}
