/*
 * Binds an IconLayout into the section item view with the fragment's rowWidth and rowMargin, read
 * on each accept, so later changes to those fields apply.
 */
package app.tv.detail;

import app.config2.IconLayout;
import app.widgets.toolbar.SectionItemView;

import h.a.i0.d_2;

public final class RowsBindConsumer implements d_2 {

    public final SectionFragment fragment;
    public final SectionItemView itemView;

    public RowsBindConsumer(SectionFragment fragment, SectionItemView itemView) {
        this.fragment = fragment;
        this.itemView = itemView;
    }

    @Override
    public void accept(Object layout) {
        this.itemView.bind((IconLayout) layout, this.fragment.rowWidth, this.fragment.rowMargin);
    }
}
