/*
 * Maps a ThemeConfig to its app background, resolved against the application context of the
 * activity given at construction.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import app.config2.ThemeConfig;

import h.a.i0.g_2;

/**
 * Resolves the theme's app background with the application context.
 */
public final class ApplicationContextFunction implements g_2 {

    public final CODESMainActivity activity;

    public ApplicationContextFunction(CODESMainActivity owner) {
        this.activity = owner;
    }

    @Override
    public Object apply(Object param) {
        // The input must be a ThemeConfig; the activity field only supplies the context.
        return ((ThemeConfig) param).getAppBackground(activity.getApplicationContext());
    }
}
