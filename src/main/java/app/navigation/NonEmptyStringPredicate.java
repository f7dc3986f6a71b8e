/*
 * Shared predicate that keeps strings with at least one character; null and the empty string both
 * fail under TextUtils.isEmpty.
 */
package app.navigation;

import android.text.TextUtils;

import h.a.i0.n_2;

public final class NonEmptyStringPredicate implements n_2 {
    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override
    public final boolean a(Object object) {
        String string = (String) object;
        return !TextUtils.isEmpty(string);
    }
}
