/*
 * Fills both volume seek bars from "p_effect_volume" and "p_music_volume", defaulting each to 100,
 * then attaches listeners that save later changes.
 */
package app.settings.parentcontrols;

import app.ui.handlers.AppPrefs;

public class ParentControlsFragment extends ParentControlsBase {


    @Override
    protected void loadVolumePreferences() {
        // The stored text must parse as an int. Progress is set before the listener is attached,
        // so loading the value does not write it back.
        effectVolumeSeek.setProgress(Integer.parseInt(AppPrefs.getTgStringOrDefault( "p_effect_volume", "100")));
        effectVolumeSeek.setOnSeekBarChangeListener(new EffectVolumeListener(this));
        applyTypeface(effectsVolumeText);

        applyTypeface(musicVolumeText);
        musicVolumeSeek.setProgress(Integer.parseInt(AppPrefs.getTgStringOrDefault( "p_music_volume", "100")));
        musicVolumeSeek.setOnSeekBarChangeListener(new MusicVolumeListener(this));
    }
}
