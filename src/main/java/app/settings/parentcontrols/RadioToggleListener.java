/*
 * Saves the radio switch as "YES" or "NO" under "disabled_radio"; ParentControlsBase treats an
 * absent value as "YES".
 */
package app.settings.parentcontrols;

import android.widget.CompoundButton;

import app.ui.handlers.AppPrefs;

public final class RadioToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final RadioToggleListener INSTANCE = new RadioToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppPrefs.putTgString("disabled_radio", z ? "YES" : "NO");
    }
}
