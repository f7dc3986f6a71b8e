/*
 * Passes each received action string to the bound PlaybackServiceImpl's handleIntentAction, the
 * same handler that MediaSessionCallback uses for media session events.
 */
package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class PlaybackActionConsumer implements h.a.i0.d_2 {
    public final PlaybackServiceImpl f$0;

    public PlaybackActionConsumer(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        PlaybackServiceImpl playbackServiceImpl = this.f$0;
        String str = (String) obj;
        playbackServiceImpl.handleIntentAction(str);
    }
}
