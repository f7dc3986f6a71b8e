package app.tv.detail;

import app.events.ui.FooterUpdateEvent;
import h.a.i0.d_2;

/**
 * After the selection moved left: scrolls the row to it and updates the footer.
 */
public final class LayoutRefreshConsumer implements d_2 {
    public final BaseRowsFragment fragment;

    public LayoutRefreshConsumer(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object moved) {
        this.fragment.updateRows();
        n.c.a.c_2.b().g(new FooterUpdateEvent());
    }
}
