/*
 * Shared function mapping a LinearLayoutManager to true only when its r field equals 1, and to
 * false for any other value.
 */
package app.feed.actions;

import androidx.recyclerview.widget.LinearLayoutManager;

import h.a.i0.g_2;

public final class IsVerticalFunction implements g_2<LinearLayoutManager, Boolean> {
    public static final IsVerticalFunction INSTANCE = new IsVerticalFunction();

    @Override
    public final Boolean apply(LinearLayoutManager linearLayoutManager) {
        return linearLayoutManager.r == 1;
    }
}
