/*
 * True when the given FragmentActivity has no entries on its support fragment back stack. An
 * argument of any other type throws ClassCastException.
 */
package app.radio.ui;

import androidx.fragment.app.FragmentActivity;

public final class EmptyBackStackPredicate implements h.a.i0.n_2 {
    public static final EmptyBackStackPredicate INSTANCE = new EmptyBackStackPredicate();

    @Override
    public final boolean a(Object obj) {
        return ((FragmentActivity) obj).getSupportFragmentManager().getBackStackEntryCount() == 0;
    }
}
