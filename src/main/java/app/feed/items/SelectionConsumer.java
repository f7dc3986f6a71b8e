/*
 * Applies a header selection to a pager title adapter: it stores the position as selectedIndex,
 * redraws every row with notifyDataSetChanged, then reports the position to the given listener
 * through onHeaderSelected.
 */
package app.feed.items;

import h.a.i0.d_2;

public final class SelectionConsumer implements d_2<PagerTitleAdapter.PageSelectionListener> {
    public final PagerTitleAdapter owner;
    public final int position;

    public SelectionConsumer(PagerTitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void accept(PagerTitleAdapter.PageSelectionListener controller) {
        owner.selectedIndex = position;
        owner.notifyDataSetChanged();
        controller.onHeaderSelected(position);
    }

}
