/*
 * Accepts a string only when TextUtils.isEmpty says it is neither null nor empty;
 * PlayerImageSubscriber uses it to filter image URLs.
 */
package app.playback.header;

import android.text.TextUtils;

import h.a.i0.n_2;

public final class NonEmptyPredicate implements n_2 {
    public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

    public NonEmptyPredicate() {
    }

    @Override
    public final boolean a(Object obj) {
        String url = (String) obj;
        return !TextUtils.isEmpty(url);
    }
}
