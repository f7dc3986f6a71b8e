/*
 * Saves the preschool lock switch as "YES" or "NO" under "preschoolLock", the key
 * ParentControlsBase reads to set the switch's initial state.
 */
package app.settings.parentcontrols;

import android.widget.CompoundButton;

import app.ui.handlers.AppPrefs;

public final class PreschoolLockListener implements CompoundButton.OnCheckedChangeListener {
    public static final PreschoolLockListener INSTANCE = new PreschoolLockListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppPrefs.putTgString("preschoolLock", z ? "YES" : "NO");
    }
}
