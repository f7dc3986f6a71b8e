// Stands in for Connect SDK's com.connectsdk.service.sessions.LaunchSession (the media session opened on a TV).
package com.connectsdk.service.sessions;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    public final ConnectableDevice device;

    public LaunchSession(ConnectableDevice device) {
        this.device = device;
    }

    // Closing ends the media on the TV.
    public void close(ResponseListener<Object> listener) {
        device.closeMedia(this, listener);
    }
}
