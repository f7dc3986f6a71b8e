package app.tv.detail;

import app.events.ui.FooterUpdateEvent;
import app.feed.items.FeedController;
import h.a.i0.d_2;

/**
 * Shows or hides the row's selection as the row gains or loses focus; a row that gains focus asks
 * the footer to describe its selected item.
 */
public final class SelectionConsumer implements d_2 {
    public final BaseRowsFragment fragment;
    public final boolean focus;

    public SelectionConsumer(BaseRowsFragment fragment, boolean focus) {
        this.fragment = fragment;
        this.focus = focus;
    }

    @Override
    public void accept(final Object value) {
        final FeedController controller = (FeedController) value;
        controller.hasSelection = this.focus;
        controller.d(controller.selectedPosition);
        if (this.focus) {
            n.c.a.c_2.b().g(new FooterUpdateEvent());
        }
    }
}
