package app.playback.handlers;

import app.content.model.cue.ads.AdCue;
import app.content.model.cue.ads.VideoAdCue;

public final class AdCastFunction implements h.a.i0.g_2<AdCue, VideoAdCue> {
    public static final AdCastFunction INSTANCE = new AdCastFunction();

    /**
     * The cue must be a VideoAdCue; any other AdCue throws ClassCastException.
     */
    @Override public final VideoAdCue apply(AdCue item) {
        return (VideoAdCue) item;
    }
}
