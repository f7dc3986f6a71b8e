/*
 * Shared predicate that accepts plain LinearLayoutManager instances and rejects GridLayoutManager,
 * which extends LinearLayoutManager and would otherwise pass a type check.
 */
package app.feed.actions;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import h.a.i0.n_2;

public final class NotGridPredicate implements n_2<LinearLayoutManager> {
    public static final NotGridPredicate INSTANCE = new NotGridPredicate();

    @Override
    public final boolean a(LinearLayoutManager linearLayoutManager) {
        return !(linearLayoutManager instanceof GridLayoutManager);
    }
}
