/*
 * Mapping function that treats the given view as a RecyclerView and returns its layout manager.
 * Any other view type fails with ClassCastException.
 */
package app.feed.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.a.i0.g_2;

public final class LayoutManagerMapper implements g_2 {
    public static final LayoutManagerMapper INSTANCE = new LayoutManagerMapper();

    @Override
    public final Object apply(Object obj) {
        View view = (View) obj;
        int min = FooterItem.NONE;
        return ((RecyclerView) view).getLayoutManager();
    }
}
