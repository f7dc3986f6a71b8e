package app.navigation;

/**
 * Checks for a case sensitive string equivalence
 */
public final class StringEqualsPredicate implements h.a.i0.n_2 {

    public final String expected;

    public StringEqualsPredicate(String expected) {
        this.expected = expected;
    }

    @Override
    public boolean a(Object input) {
        // A null input throws NullPointerException; a null expected value never matches.
        return ((String) input).equals(expected);
    }
}
