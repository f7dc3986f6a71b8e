package app.tv.detail;

import app.events.ui.FooterUpdateEvent;

/**
 * Redraws the row when the item being played changes, so the "playing" mark moves with it, and
 * asks the footer to follow.
 */
public final class LiveItemObserver implements d.q.p {
    public final BaseRowsFragment fragment;

    public LiveItemObserver(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final Object item) {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
        n.c.a.c_2.b().g(new FooterUpdateEvent());
    }
}
