/*
 * Applies receiver app ids from an AppConfig to the service types a device offers, and records on
 * the controller whether the device can launch the TV app.
 */
package app.cast;

import android.text.TextUtils;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.MultiScreenService;

import app.config2.AppConfig;

import h.a.i0.d_2;

public final class DeviceServiceConnector implements d_2 {
    public final ConnectableDevice device;
    public final ConnectionController controller;

    public DeviceServiceConnector(ConnectionController connectionController, ConnectableDevice connectableDevice) {
        this.controller = connectionController;
        this.device = connectableDevice;
    }

    /**
     * Expects an AppConfig; any other argument fails the cast.
     */
    @Override // h.a.i0.d_2
    public final void accept(Object o) {
        AppConfig appConfig = (AppConfig) o;
        // Each matching service overwrites launchable, so the last one in iteration order wins.
        // Services ordered MultiScreen then Cast leave it false, while Cast then DIAL leave it
        // true.
        for (DeviceService service : this.device.getServices()) {
            if (service instanceof CastService) {
                // The setter is static, so the id applies class-wide, and an empty id leaves the
                // previous one in place.
                if (!TextUtils.isEmpty(appConfig.getGoogleCastId())) {
                    CastService.setApplicationID(appConfig.getGoogleCastId());
                }
                this.controller.launchable = false;
                continue;
            }
            if (service instanceof MultiScreenService) {
                // Both the Tizen id and the channel must be non-empty. If either is missing,
                // neither is set, yet launchable still becomes true.
                if (!TextUtils.isEmpty(appConfig.getTizenId())
                        && !TextUtils.isEmpty(appConfig.getTizenChannel())) {
                    MultiScreenService.setApplicationID(appConfig.getTizenId());
                    MultiScreenService.setChannelID(appConfig.getTizenChannel());
                }
                this.controller.launchable = true;
                continue;
            }
            if (service instanceof DIALService) {
                this.controller.launchable = true;
            }
        }
    }
}
