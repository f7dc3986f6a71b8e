/*
 * Saves every progress change, whether from the user or from code, as text under "p_music_volume";
 * progress 40 is stored as "40". The constructor ignores its fragment.
 */
package app.settings.parentcontrols;

import android.widget.SeekBar;

import app.ui.handlers.AppPrefs;

public class MusicVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public MusicVolumeListener(ParentControlsFragment fragment) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppPrefs.putTgString("p_music_volume", String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
