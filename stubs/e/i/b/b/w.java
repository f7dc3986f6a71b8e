// Stand-in for ExoPlayer's Player under its obfuscated name e.i.b.b.w; the obfuscated calls lead to the plain methods of com.google.android.exoplayer2.Player.
package e.i.b.b;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface w extends Player {
    /** getPlayWhenReady */
    default boolean e() {
        return getPlayWhenReady();
    }

    /** getPlaybackState */
    default int n() {
        return getPlaybackState();
    }

    /** setPlayWhenReady */
    default void l(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** seekTo(windowIndex, positionMs) */
    default void d(int windowIndex, long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    /** seekTo(positionMs) */
    default void B(long positionMs) {
        seekTo(positionMs);
    }

    /** getCurrentWindowIndex */
    default int k() {
        return getCurrentWindowIndex();
    }

    /** getContentPosition; the stand-in plays no ads in the player, so it is the current position */
    default long o() {
        return getCurrentPosition();
    }

    /** getBufferedPosition */
    default long q() {
        return getBufferedPosition();
    }

    /** getCurrentTimeline */
    default e0 u() {
        // The cast throws ClassCastException for a timeline that is not an e0, whereas in
        // ExoPlayer the two are one type.
        return (e0) getCurrentTimeline();
    }

    /** stop(reset) */
    default void L(boolean reset) {
        stop(reset);
    }

    /** release */
    default void E() {
        release();
    }

    /**
     * Player.EventListener under its obfuscated name; the plain callbacks the player makes are
     * passed on to the obfuscated ones.
     */
    interface b extends Player.EventListener {
        /** onTimelineChanged */
        default void C(e0 timeline, Object manifest, int reason) {}

        /** onTracksChanged */
        default void K(e.i.b.b.n0.c0 trackGroups, e.i.b.b.p0.h_2 trackSelections) {}

        /** onLoadingChanged */
        default void i(boolean isLoading) {}

        /** onPlayerStateChanged */
        default void z(boolean playWhenReady, int playbackState) {}

        /** onRepeatModeChanged */
        default void D(int repeatMode) {}

        /** onShuffleModeEnabledChanged */
        default void v(boolean shuffleModeEnabled) {}

        /** onPlayerError */
        default void n(ExoPlaybackException error) {}

        /** onPositionDiscontinuity */
        default void j(int reason) {}

        /** onPlaybackParametersChanged */
        default void N(u playbackParameters) {}

        /** onSeekProcessed */
        default void a() {}

        @Override
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            C((e0) timeline, manifest, reason);
        }

        @Override
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // Both casts throw ClassCastException unless the player passes the c0 and h_2
            // subclasses, so K is reached only from a player built on them.
            K((e.i.b.b.n0.c0) trackGroups, (e.i.b.b.p0.h_2) trackSelections);
        }

        @Override
        default void onLoadingChanged(boolean isLoading) {
            i(isLoading);
        }

        @Override
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            z(playWhenReady, playbackState);
        }

        @Override
        default void onRepeatModeChanged(int repeatMode) {
            D(repeatMode);
        }

        @Override
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            v(shuffleModeEnabled);
        }

        @Override
        default void onPlayerError(ExoPlaybackException error) {
            n(error);
        }

        @Override
        default void onPositionDiscontinuity(int reason) {
            j(reason);
        }

        @Override
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            N((u) playbackParameters);
        }

        @Override
        default void onSeekProcessed() {
            a();
        }
    }
}
