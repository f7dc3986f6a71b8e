/*
 * Maps a ColumnConfig to a Pair of its title and icon; ColumnPagerFragment.updateColumns applies
 * the shared INSTANCE when filling the header titles.
 */
package app.columns;

import androidx.core.util.Pair;

import app.config2.ColumnConfig;

import h.a.i0.g_2;

public final class ColumnPairFunction implements g_2 {
    public static final ColumnPairFunction INSTANCE = new ColumnPairFunction();

    @Override
    public final Object apply(Object obj) {
        ColumnConfig columnConfig = (ColumnConfig) obj;
        int initialPage = ColumnPagerFragment.INITIAL_PAGE;
        return new Pair<>(columnConfig.getTitle(), columnConfig.getIcon());
    }
}
