/*
 * True only when the given object is a CODESMainActivity. Null and every other type give false.
 */
package app.radio.ui;

import com.prinorix.ui.CODESMainActivity;

public final class IsMainActivityPredicate implements h.a.i0.n_2 {
    public static final IsMainActivityPredicate INSTANCE = new IsMainActivityPredicate();

    @Override
    public final boolean a(Object obj) {
        return obj instanceof CODESMainActivity;
    }
}
