/*
 * Tests whether a View is a ViewGroup; a null input gives false, since instanceof is false for
 * null.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

public final class IsViewGroupPredicate implements h.a.i0.n_2 {
    public static final IsViewGroupPredicate INSTANCE = new IsViewGroupPredicate();

    public final boolean a(Object obj) {
        return (View) obj instanceof ViewGroup;
    }
}
