// Stands in for Connect SDK's com.connectsdk.service.capability.VolumeControl (a TV's volume).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    interface VolumeListener extends ResponseListener<Float> {
    }

    void getVolume(VolumeListener listener);

    void setVolume(float volume, ResponseListener<Object> listener);
}
