/*
 * Seek bar listener for TvRemoteFragment. It keeps host.loading true while the thumb is dragged.
 * On release, it sends the bar's progress as a seek to AdManager.current(), which it casts to
 * CastVideoController.
 */
package app.radio.ui;

import android.widget.SeekBar;

import app.cast.CastVideoController;
import app.player.AdManager;

public class RadioSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TvRemoteFragment host;

    public RadioSeekListener(TvRemoteFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        host.loading = true;
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        host.loading = false;
        ((CastVideoController) AdManager.current()).seek(seekBar.getProgress());
    }
}
