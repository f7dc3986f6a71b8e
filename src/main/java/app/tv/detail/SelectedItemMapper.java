/*
 * Ignores its input and returns the fragment's adapter cast to FeedController, throwing
 * ClassCastException when the adapter is of another type.
 */
package app.tv.detail;

import app.feed.items.FeedController;

import h.a.i0.g_2;

public final class SelectedItemMapper implements g_2 {

    public final BaseRowsFragment fragment;

    public SelectedItemMapper(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object adapter) {
        return (FeedController) this.fragment.adapter;
    }
}
