/*
 * Accepts strings that do not contain TVOD_EXP anywhere; the match is a substring test, so any
 * code carrying it is rejected.
 */
package app.permission;

import h.a.i0.n_2;

public final class NonTvodExpiryFilter implements n_2 {
    public static final NonTvodExpiryFilter INSTANCE = new NonTvodExpiryFilter();

    @Override
    public final boolean a(Object value) {
        return !((String) value).contains("TVOD_EXP");
    }
}
