/*
 * Decides what follows when a PlaybackServiceImpl.PlaybackListener is delivered. The ads manager's
 * first active cue is removed once its remaining iterations reach zero or below. Playback then
 * starts if no active cue is left; otherwise the listener is told the current ad type as the new
 * stage.
 */
package app.playback.rx;

import e.e.k.cue.MediaCue;
import app.playback.handlers.AdsManager;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class PlaybackQueueConsumer implements h.a.i0.d_2 {
    public final PlaybackServiceImpl f$0;

    public PlaybackQueueConsumer(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        PlaybackServiceImpl playbackServiceImpl = this.f$0;
        PlaybackServiceImpl.PlaybackListener playbackListener = (PlaybackServiceImpl.PlaybackListener) obj;
        AdsManager adsManager = playbackServiceImpl.adsController;
        MediaCue firstActiveCue = adsManager.getFirstActiveCue();
        if (firstActiveCue != null && firstActiveCue.getRemainingIterations() <= 0) {
            if ("product_offering".equals(firstActiveCue.getEffectiveCueType())) {
                // A product_offering cue has its iterations reset before it is removed from the
                // cue list.
                firstActiveCue.resetIterations();
            }
            adsManager.cues.remove(firstActiveCue);
        }
        // getFirstActiveCue is asked again because the removal above may leave another active cue.
        if (playbackServiceImpl.adsController.getFirstActiveCue() != null ? false : true) {
            playbackServiceImpl.postPlaybackStart();
        } else if (playbackServiceImpl.adsController.getCurrentAdType() != null) {
            playbackListener.onPlaybackStageChanged(playbackServiceImpl.adsController.getCurrentAdType());
        }
    }
}
