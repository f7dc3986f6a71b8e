// Stands in for Connect SDK's com.connectsdk.service.capability.MediaControl (control of the media playing on a TV).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/**
 * Connect SDK's MediaControl also declares rewind, fastForward, next, previous and getPlayState;
 * this one omits them.
 */
public interface MediaControl {
    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface DurationListener extends ResponseListener<Long> {
    }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void getDuration(DurationListener listener);

    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);
}
