/*
 * Stores the narration switch state, "YES" when checked and "NO" when unchecked, under
 * "p_disable_narration", which ParentControlsBase reads back.
 */
package app.settings.parentcontrols;

import android.widget.CompoundButton;

import app.ui.handlers.AppPrefs;

public final class DisabledRadioListener implements CompoundButton.OnCheckedChangeListener {
    public static final DisabledRadioListener INSTANCE = new DisabledRadioListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppPrefs.putTgString("p_disable_narration", z ? "YES" : "NO");
    }
}
