/*
 * Tests whether an element is exactly the empty string; whitespace-only strings do not match.
 */
package app.form;

public final class EmptyStringPredicate implements h.a.i0.n_2 {
    public static final EmptyStringPredicate INSTANCE = new EmptyStringPredicate();

    @Override
    public final boolean a(Object o) {
        return ((String) o).equals("");
    }
}
