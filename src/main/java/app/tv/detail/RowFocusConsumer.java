/*
 * Receives the row view found for the selected position and forwards it, with the stored
 * ContentItem, to the fragment's onItemClick.
 */
package app.tv.detail;

import android.view.View;

import app.content.model.ContentItem;

import h.a.i0.d_2;

public final class RowFocusConsumer implements d_2 {

    public final BaseRowsFragment fragment;
    public final ContentItem item;

    public RowFocusConsumer(BaseRowsFragment fragment, ContentItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void accept(final Object view) {
        this.fragment.onItemClick((View) view, this.item);
    }
}
