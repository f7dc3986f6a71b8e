/*
 * Maps a countdown listener to the first item of its owner's first active cue, cast to ParsedAd,
 * or to null when there is no active cue or it has no items.
 */
package app.playback.handlers;

import app.content.model.cue.ads.ParsedAd;

import h.a.i0.g_2;

public final class FirstItemMapper implements g_2<VideoCountdownController.Listener, ParsedAd> {
    public static final FirstItemMapper INSTANCE = new FirstItemMapper();

    @Override
    public final ParsedAd apply(VideoCountdownController.Listener obj) {
        // This cast throws for any Listener that is not a VideoCountdownListener.
        VideoCountdownListener adsManager = (VideoCountdownListener) obj;
        return adsManager.owner.getFirstActiveCue() != null && !adsManager.owner.getFirstActiveCue().getItems().isEmpty() ? (ParsedAd) adsManager.owner.getFirstActiveCue().getItems().get(0) : null;
    }
}
