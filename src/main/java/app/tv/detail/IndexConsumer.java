package app.tv.detail;

import h.a.i0.d_2;

/**
 * Aims the row's smooth scroller at the selected position, ready for RefreshRunnable to start it.
 */
public final class IndexConsumer implements d_2 {
    public final BaseRowsFragment fragment;

    public IndexConsumer(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object position) {
        if (this.fragment.footerBinder != null) {
            this.fragment.footerBinder.a = (Integer) position;
        }
    }
}
