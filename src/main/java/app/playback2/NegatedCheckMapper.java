package app.playback2;

import app.content.model.Video;

import h.a.i0.g_2;

public final class NegatedCheckMapper implements g_2 {
    public NegatedCheckMapper(PlaybackFragment playbackFragment) {
        this.playback = playbackFragment;
    }

    @Override
    public final Object apply(Object obj) {
        // True when the given video is not the one currently playing.
        return Boolean.valueOf(!playback.isCurrentVideo((Video) obj));
    }

    public final PlaybackFragment playback;
}
