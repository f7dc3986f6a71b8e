/*
 * Shared mapper that casts its input to d.n.b.r and returns J for the value K gives minus one;
 * when K gives zero, J receives -1.
 */
package app.navigation;

import h.a.i0.g_2;

public final class BackStackTopMapper implements g_2 {
    public static final BackStackTopMapper INSTANCE = new BackStackTopMapper();

    @Override
    public final Object apply(Object object) {
        d.n.b.r fragmentManager = (d.n.b.r) object;
        return fragmentManager.J(fragmentManager.K() - 1);
    }
}
