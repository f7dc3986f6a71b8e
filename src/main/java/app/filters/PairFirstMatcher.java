/*
 * Holds one string and tests elements, cast to d.i.k.b, against it.
 */
package app.filters;

import android.text.TextUtils;

import h.a.i0.n_2;

public final class PairFirstMatcher implements n_2 {
    public final String value;

    public PairFirstMatcher(String str) {
        this.value = str;
    }

    @Override // h.a.i0.n_2
    public final boolean a(Object o) {
        String str = this.value;
        d.i.k.b pair = (d.i.k.b) o;
        // A null or empty a_4 fails. Otherwise a_4 must equal the stored value exactly, letter
        // case included.
        return !TextUtils.isEmpty((CharSequence) pair.a_4) && ((String) pair.a_4).equals(str);
    }
}
