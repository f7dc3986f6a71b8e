/*
 * Writes the external-links switch state to "enable_external" as "YES" when checked and "NO" when
 * unchecked, using one shared instance.
 */
package app.settings.parentcontrols;

import android.widget.CompoundButton;

import app.ui.handlers.AppPrefs;

public final class ExternalLinksListener implements CompoundButton.OnCheckedChangeListener {
    public static final ExternalLinksListener INSTANCE = new ExternalLinksListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppPrefs.putTgString("enable_external", z ? "YES" : "NO");
    }
}
