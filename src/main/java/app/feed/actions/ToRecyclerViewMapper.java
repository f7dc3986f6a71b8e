/*
 * Casts a ViewGroup to RecyclerView, so any other kind of ViewGroup throws ClassCastException.
 */
package app.feed.actions;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h.a.i0.g_2;

public final class ToRecyclerViewMapper implements g_2<ViewGroup, RecyclerView> {
    public static final ToRecyclerViewMapper INSTANCE = new ToRecyclerViewMapper();

    @Override
    public final RecyclerView apply(ViewGroup viewGroup) {
        int screenWidth = InlineRowHolder.screenWidth;
        return (RecyclerView) viewGroup;
    }
}
