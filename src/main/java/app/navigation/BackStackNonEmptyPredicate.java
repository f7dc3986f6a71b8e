package app.navigation;

/**
 * Checks if the back stack holds at least one entry
 */
public final class BackStackNonEmptyPredicate implements h.a.i0.n_2 {
    public static final BackStackNonEmptyPredicate instance = new BackStackNonEmptyPredicate();

    @Override
    public boolean a(Object input) {
        // Input must be a d.n.b.r; the test passes only when K() is above zero.
        d.n.b.r manager = (d.n.b.r) input;
        return manager.K() > 0;
    }
}
