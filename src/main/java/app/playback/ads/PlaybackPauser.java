package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.AudioItem;

import h.a.i0.d_2;

/**
 * Completes the cue so that main playback goes on; the service must be a PlaybackServiceImpl.
 */
public final class PlaybackPauser implements d_2<AudioItem> {
    public static final PlaybackPauser INSTANCE = new PlaybackPauser();

    @Override
    public final void accept(AudioItem playbackService) {
        ((PlaybackServiceImpl)playbackService).onCompleteCue();
    }
}
