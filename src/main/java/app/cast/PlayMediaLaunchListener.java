/*
 * Handles the result of launching media on the cast device for a CastVideoController. On failure
 * it reports state 103 to the attached fragment. On success it hands the controller its launch
 * session and media control and starts playback. It then subscribes to play-state changes when
 * supported, starts position polling, asks for the volume, reports state 100 and marks the
 * controller playing.
 */
package app.cast;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import app.radio.ui.TvRemoteFragment;
import timber.log.Timber;

public class PlayMediaLaunchListener implements MediaPlayer.LaunchListener {

    public final CastVideoController controller;

    public PlayMediaLaunchListener(CastVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Timber.w("playMedia onError: %s", error.getMessage());
        if (controller.view != null) {
            ((TvRemoteFragment) controller.view).onRadioStateChanged(103);
        }
    }

    @Override
    public void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        Timber.d("playMedia onSuccess");

        // Stored first because the controller's stop, toggle, seek and close all act on these
        // fields.
        controller.launchSession = mediaLaunchObject.launchSession;
        controller.mediaControl = mediaLaunchObject.mediaControl;

        // play is sent with no listener, so its outcome is not reported.
        controller.mediaControl.play(null);

        // Without the subscribe capability no play-state listener is attached and
        // playStateSubscription keeps its previous value.
        if (controller.connection != null && controller.connection.device != null && controller.connection.device.hasCapability("MediaControl.PlayState.Subscribe")) {
            controller.playStateSubscription = controller.mediaControl.subscribePlayState(controller.playStateListener);
        }

        controller.startPositionTimer();

        if (controller.connection != null
                && controller.connection.device != null
                && controller.connection.device.getVolumeControl() != null) {

            controller.connection.device.getVolumeControl().getVolume(controller.volumeListener);
        }

        if (controller.view != null) {
            ((TvRemoteFragment) controller.view).onRadioStateChanged(100);
        }

        controller.playing = true;
    }
}
