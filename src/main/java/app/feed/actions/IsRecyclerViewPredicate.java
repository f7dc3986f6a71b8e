/*
 * Tests whether a View is a RecyclerView, through one shared instance.
 */
package app.feed.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.a.i0.n_2;

public final class IsRecyclerViewPredicate implements n_2<View> {

    public static final IsRecyclerViewPredicate INSTANCE = new IsRecyclerViewPredicate();

    @Override
    public final boolean a(View view) {
        // A null view yields false.
        return view instanceof RecyclerView;
    }

}
