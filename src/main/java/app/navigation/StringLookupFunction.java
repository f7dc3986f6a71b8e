package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.g_2;

/**
 * Looks up a fragment by tag in the activity's fragment manager
 */
public final class StringLookupFunction implements g_2 {

    public final CODESMainActivity activity;

    public StringLookupFunction(CODESMainActivity owner) {
        this.activity = owner;
    }

    @Override
    public Object apply(Object name) {
        // The name is cast to String, so a non-String input throws ClassCastException.
        return activity.x().H((String) name);
    }
}
