/*
 * Same binding as RowsBindConsumer: an IconLayout into the item view using the fragment's rowWidth
 * and rowMargin as they stand when accept runs.
 */
package app.tv.detail;

import app.config2.IconLayout;
import app.widgets.toolbar.SectionItemView;

import h.a.i0.d_2;

public final class RowsBindConsumer2 implements d_2 {

    public final SectionFragment fragment;
    public final SectionItemView itemView;

    public RowsBindConsumer2(SectionFragment fragment, SectionItemView itemView) {
        this.fragment = fragment;
        this.itemView = itemView;
    }

    @Override
    public void accept(Object layout) {
        this.itemView.bind((IconLayout) layout, this.fragment.rowWidth, this.fragment.rowMargin);
    }
}
