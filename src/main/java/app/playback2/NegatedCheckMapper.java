package app.playback2;

import app.content.model.Video;

import h.a.i0.g_2;

public final class NegatedCheckMapper implements g_2 {
    public NegatedCheckMapper(PlaybackFragment playbackFragment) {
        this.playback = playbackFragment;
    }

    @Override
    public final Object apply(Object obj) {
        // True unless the given video is linear free-to-play playback, whose details stay hidden.
        return Boolean.valueOf(!playback.isLinearPlayback((Video) obj));
    }

    public final PlaybackFragment playback;
}
