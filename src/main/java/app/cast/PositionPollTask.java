package app.cast;

import com.connectsdk.device.ConnectableDevice;
import timber.log.Timber;

public final class PositionPollTask implements Runnable {

    public final CastStreamController2 poller;

    public PositionPollTask(CastStreamController2 castStreamController2) {
        this.poller = castStreamController2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CastStreamController2 poller = this.poller;
        Timber.d("Updating information");
        // Position is requested only with a launch session, a media control and a device reporting
        // MediaControl.Position; otherwise this run does nothing and does not reschedule itself.
        if (poller.launchSession != null && poller.mediaControl != null) {
            ConnectableDevice device = poller.connection.device;
            if (device != null && device.hasCapability("MediaControl.Position")) {
                poller.mediaControl.getPosition(poller.positionListener);
            }
        }
    }
}
