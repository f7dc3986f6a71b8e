package app.feed.actions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.i0.g_2;

/**
 * Maps a linear layout manager to its {@code r} field
 */
public final class LayoutOrientationMapper implements g_2 {
    public static final LayoutOrientationMapper INSTANCE = new LayoutOrientationMapper();
    @Override
    public final Object apply(Object o) {
        // Throws if the input is not a LinearLayoutManager, which is exactly what
        // LinearLayoutFilter accepts.
        return ((LinearLayoutManager) (RecyclerView.m_2) o).r;
    }
}
