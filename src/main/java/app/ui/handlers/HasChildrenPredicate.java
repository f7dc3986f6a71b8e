/*
 * True only for a ViewGroup with at least one child; a non-ViewGroup input throws
 * ClassCastException.
 */
package app.ui.handlers;

import android.view.ViewGroup;

public final class HasChildrenPredicate implements h.a.i0.n_2 {
    public static final HasChildrenPredicate INSTANCE = new HasChildrenPredicate();

    public final boolean a(Object obj) {
        return ((ViewGroup) obj).getChildCount() > 0;
    }
}
