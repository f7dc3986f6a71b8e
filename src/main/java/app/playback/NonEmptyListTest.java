/*
 * Predicate that passes a list only when it has at least one element; a null list throws
 * NullPointerException.
 */
package app.playback;

import java.util.List;

public final class NonEmptyListTest implements h.a.i0.n_2 {
    public static final NonEmptyListTest INSTANCE = new NonEmptyListTest();

    @Override // h.a.i0.n_2
    public final boolean a(Object obj) {
        List list = (List) obj;
        ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.INSTANCE;
        return !list.isEmpty();
    }
}
