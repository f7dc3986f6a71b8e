/*
 * Marks the trim activity's player as prepared and hides the loading dialog once the player is
 * ready.
 */
package app.trim.ui;

import android.media.MediaPlayer;

import com.prinorix.videorecording.trim.VideoTrimActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoTrimActivity activity;

    public PlayerPreparedListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.isPrepared = true;
        // The dialog is dismissed only if isLoaded is already true; otherwise only the prepared
        // flag is recorded.
        if (activity.isLoaded && activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }
}
