/*
 * Sends seek bar volume changes to the connected cast device. Only changes made by the user are
 * sent. The current AdManager is cast to CastVideoController to reach its connection's device.
 */
package app.radio.ui;

import android.widget.SeekBar;

import app.cast.CastVideoController;
import app.player.AdManager;

import com.connectsdk.device.ConnectableDevice;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TvRemoteFragment host;

    public VolumeSeekListener(TvRemoteFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (fromUser) {
            CastVideoController controller = (CastVideoController) AdManager.current();
            // Reads host.volumeBar rather than the seekBar argument and divides by 100, so a
            // progress of 75 becomes a volume of 0.75.
            float volume = host.volumeBar.getProgress() / 100F;
            ConnectableDevice device = controller.connection.device;
            // Without a device or the "VolumeControl.Set" capability the change is dropped.
            if (device != null && device.hasCapability("VolumeControl.Set")) {
                controller.connection.device.getVolumeControl().setVolume(volume, null);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        //do nothing
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        //do nothing
    }
}
