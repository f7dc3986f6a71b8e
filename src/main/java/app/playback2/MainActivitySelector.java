/*
 * Maps a CODESMainActivity to the value ViewUtils.computeLayoutSize derives from its current
 * section and theme config, read at the moment of each call.
 */
package app.playback2;

import com.prinorix.ui.CODESMainActivity;

import app.ui.handlers.ViewUtils;

import h.a.i0.g_2;

public final class MainActivitySelector implements g_2 {
    @Override
    public final Object apply(Object obj) {
        CODESMainActivity cODESMainActivity = (CODESMainActivity) obj;
        return ViewUtils.computeLayoutSize(cODESMainActivity.currentSection, cODESMainActivity.themeConfig);
    }

    public static final MainActivitySelector INSTANCE = new MainActivitySelector();
}
