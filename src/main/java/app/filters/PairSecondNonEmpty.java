/*
 * A shared, stateless test that passes an element, cast to d.i.k.b, only when its b field is
 * non-null, non-empty text.
 */
package app.filters;

import android.text.TextUtils;

import h.a.i0.n_2;

public final class PairSecondNonEmpty implements n_2 {
    public static final PairSecondNonEmpty INSTANCE = new PairSecondNonEmpty();

    @Override // h.a.i0.n_2
    public final boolean a(Object o) {
        return !TextUtils.isEmpty((CharSequence) ((d.i.k.b) o).b);
    }
}
