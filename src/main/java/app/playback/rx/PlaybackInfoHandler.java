/*
 * Stores the session data from a PlaybackInfo response in ActiveSessionHolder, and starts the
 * service's segments timer only when the response has at least one session.
 */
package app.playback.rx;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.model.PlaybackInfo;
import app.playback.ActiveSessionHolder;
import app.playback.ActiveSessionHolder.SessionGroup;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class PlaybackInfoHandler implements EventListener {
    public final PlaybackServiceImpl f$0;

    public PlaybackInfoHandler(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // app.network.EventListener
    public final void onResponse(ApiResponse apiResponse) {
        PlaybackServiceImpl playbackServiceImpl = this.f$0;
        try {
            PlaybackInfo playbackInfo = (PlaybackInfo) apiResponse.getData();
            // The SessionGroup is built and handed to ActiveSessionHolder even when the session
            // list is null or empty; only the timer start below depends on that list.
            ActiveSessionHolder.INSTANCE.i(new SessionGroup(playbackInfo.getSessions(), playbackInfo.getStartSnapshot(), playbackInfo.getEndSnapshot()));
            if (playbackInfo.getSessions() != null && !playbackInfo.getSessions().isEmpty()) {
                playbackServiceImpl.initSegmentsTimer();
            }
        } catch (DataRequestException e) {
            // A failed getData leaves both the holder and the timer untouched; the error is only
            // printed.
            e.printStackTrace();
        }
    }
}
