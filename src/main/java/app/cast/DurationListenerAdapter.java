/*
 * Copies each duration the device reports into the controller's durationMs, which the position
 * poll reads to force a finish.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public class DurationListenerAdapter implements MediaControl.DurationListener {

    public final CastStreamController outer;

    public DurationListenerAdapter(CastStreamController outer) {
        this.outer = outer;
    }

    /**
     * Errors are ignored, keeping the last known duration.
     */
    @Override
    public void onError(ServiceCommandError serviceCommandError) {
    }

    @Override
    public void onSuccess(Long durationMs) {
        outer.durationMs = durationMs;
    }
}
