package app.playback.handlers;

import app.content.model.cue.ad.VidAd;
import app.content.model.cue.ads.ParsedAd;

public final class AdCastFunction implements h.a.i0.g_2<ParsedAd, VidAd> {
    public static final AdCastFunction INSTANCE = new AdCastFunction();

    /**
     * The cue must be a VidAd; any other ParsedAd throws ClassCastException.
     */
    @Override public final VidAd apply(ParsedAd item) {
        return (VidAd) item;
    }
}
