/*
 * Returns true only for a LinearLayoutManager; the cast to RecyclerView.m_2 throws for unrelated
 * types, while null passes it and returns false.
 */
package app.feed.actions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Filter accepting linear layout managers
 */
public final class LinearLayoutFilter implements h.a.i0.n_2{
    public static final LinearLayoutFilter INSTANCE = new LinearLayoutFilter();
    @Override
    public final boolean a(Object o) {
        RecyclerView.m_2 layoutManager = (RecyclerView.m_2) o;
        return layoutManager instanceof LinearLayoutManager;
    }
}
