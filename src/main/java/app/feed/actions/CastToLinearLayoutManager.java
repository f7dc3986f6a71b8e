/*
 * Shared stateless function that casts a RecyclerView layout manager to LinearLayoutManager; any
 * other manager type throws ClassCastException, and null passes through unchanged.
 */
package app.feed.actions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.i0.g_2;

public final class CastToLinearLayoutManager implements g_2<RecyclerView.LayoutManager, LinearLayoutManager> {
    public static final CastToLinearLayoutManager INSTANCE = new CastToLinearLayoutManager();

    @Override
    public final LinearLayoutManager apply(RecyclerView.LayoutManager layoutManager) {
        return (LinearLayoutManager) layoutManager;
    }
}
