package app.navigation;

/**
 * Checks if there is at least one entry in the back stack
 */
public final class BackStackPresentPredicate implements h.a.i0.n_2 {
    public static final BackStackPresentPredicate instance = new BackStackPresentPredicate();

    @Override
    public boolean a(Object input) {
        // Same test as BackStackNonEmptyPredicate: true only when K() exceeds zero.
        d.n.b.r manager = (d.n.b.r) input;
        return manager.K() > 0;
    }
}
