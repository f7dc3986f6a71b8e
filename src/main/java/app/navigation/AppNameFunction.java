/*
 * Maps the main activity to its app_name string resource.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.g_2;

/**
 * Extracts the app name from the activity
 */
public final class AppNameFunction implements g_2 {
    public static final AppNameFunction instance = new AppNameFunction();

    @Override
    public Object apply(Object item) {
        // Any input that is not the main activity throws ClassCastException.
        return ((CODESMainActivity) item).getString(com.giant.babyeinstein.R.string.app_name);
    }
}
