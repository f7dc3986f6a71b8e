/*
 * A predicate that accepts a value only when it is a string that is neither null nor empty. Any
 * other type fails the cast.
 */
package app.playback.ads;

import android.text.TextUtils;

import h.a.i0.n_2;

public final class NonEmptyStringFilter implements n_2 {
    public static final NonEmptyStringFilter INSTANCE = new NonEmptyStringFilter();

    @Override
    public final boolean a(Object obj) {
        String str = (String) obj;
        int baseDefault = BaseAdsFragment.BASE_DEFAULT;
        return !TextUtils.isEmpty(str);
    }
}
