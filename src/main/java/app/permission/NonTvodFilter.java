/*
 * Accepts every string except exactly "TVOD"; the test is case-sensitive, so "tvod" and null pass.
 */
package app.permission;

import h.a.i0.n_2;

public final class NonTvodFilter implements n_2 {
    public static final NonTvodFilter INSTANCE = new NonTvodFilter();

    @Override
    public final boolean a(Object value) {
        return !"TVOD".equals((String) value);
    }
}
