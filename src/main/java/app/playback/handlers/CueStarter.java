package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.d_2;

/**
 * Starts playback on the service once the cues are known: the service then plays the next ad
 * stage, or the video when no ad cue is left.
 */
public final class CueStarter implements d_2 {
    public static final CueStarter INSTANCE = new CueStarter();

    @Override
    public final void accept(Object obj) {
        ((PlaybackServiceImpl) obj).startPlayback();
    }
}
