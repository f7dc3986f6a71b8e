// Stands in for Connect SDK's com.connectsdk.service.capability.MediaPlayer (sending media to a TV).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface MediaPlayer {
    class MediaLaunchObject {
        public LaunchSession launchSession;
        public MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                   boolean shouldLoop, LaunchListener listener);
}
