/*
 * Int test that is true only for -1; for example 0 or -2 give false.
 */
package app.ui.handlers;

public final class NoSelectionPredicate implements h.a.i0.j_2 {
    public static final NoSelectionPredicate INSTANCE = new NoSelectionPredicate();

    public final boolean a(int value) {
        return value == -1;
    }
}
