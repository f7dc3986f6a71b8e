/*
 * Tells each received PlaybackServiceImpl.PlaybackListener the service's current stage through
 * onPlaybackStageChanged; SuggestionCountdown uses it right after setting the stage to
 * SUGGESTIONS.
 */
package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class SuggestionStateConsumer implements h.a.i0.d_2 {
    public final PlaybackServiceImpl f$0;

    public SuggestionStateConsumer(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        // The stage is read when accept runs, not when the consumer is built.
        PlaybackServiceImpl playbackServiceImpl = this.f$0;
        ((PlaybackServiceImpl.PlaybackListener) obj).onPlaybackStageChanged(playbackServiceImpl.currentItem);
    }
}
