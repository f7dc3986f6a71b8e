/*
 * Mapping used by ColumnPageFragment.onCreate; it reads a ThemeConfig's recent-watch override and
 * returns Boolean.FALSE whatever that value is.
 */
package app.columns;

import app.config2.ThemeConfig;

import h.a.i0.g_2;

public final class ResetFunction implements g_2 {
    public static final ResetFunction INSTANCE = new ResetFunction();

    @Override
    public final Object apply(Object obj) {
        ((ThemeConfig) obj).getRecentWatchOverride();
        return Boolean.FALSE;
    }
}
