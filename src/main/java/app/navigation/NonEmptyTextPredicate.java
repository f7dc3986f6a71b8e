/*
 * Shared filter passing a String only when TextUtils.isEmpty reports false, so null is rejected.
 */
package app.navigation;

import android.text.TextUtils;

import h.a.i0.n_2;

public final class NonEmptyTextPredicate implements n_2 {
    public static final NonEmptyTextPredicate INSTANCE = new NonEmptyTextPredicate();

    @Override
    public final boolean a(Object object) {
        return !TextUtils.isEmpty((String)object);
    }
}
