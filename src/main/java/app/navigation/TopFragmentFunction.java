package app.navigation;

import h.a.i0.g_2;

/**
 * Returns the last entry on the current back stack
 */
public final class TopFragmentFunction implements g_2 {

    public static final TopFragmentFunction instance = new TopFragmentFunction();

    @Override
    public Object apply(Object manager) {
        d.n.b.r manager1 = (d.n.b.r) manager;
        // Passes K() minus one to J: when K() is 3, the argument is 2.
        return manager1.J(manager1.K() - 1);
    }
}
