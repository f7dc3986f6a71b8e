/*
 * A runnable that asks the cast media control for the current playback position. The answer
 * arrives later, asynchronously, at the controller's position listener.
 */
package app.cast;

import com.connectsdk.device.ConnectableDevice;
import timber.log.Timber;

public final class PositionPollTask implements Runnable {

    public final CastVideoController poller;

    public PositionPollTask(CastVideoController castVideoController) {
        this.poller = castVideoController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CastVideoController poller = this.poller;
        Timber.d("Updating information");
        // A launch session and media control must both exist, and the current device must
        // advertise MediaControl.Position. Otherwise this run does nothing.
        if (poller.launchSession != null && poller.mediaControl != null) {
            ConnectableDevice device = poller.connection.device;
            if (device != null && device.hasCapability("MediaControl.Position")) {
                poller.mediaControl.getPosition(poller.positionListener);
            }
        }
    }
}
