// Stand-in for ExoPlayer's com.google.android.exoplayer2.Player (AAR not available); only the members the app calls.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    int getCurrentWindowIndex();

    Timeline getCurrentTimeline();

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void stop(boolean reset);

    void release();

    /** Player events; every method has an empty default, as in the library's DefaultEventListener. */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

        default void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups,
                com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {}

        default void onLoadingChanged(boolean isLoading) {}

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onRepeatModeChanged(int repeatMode) {}

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

        default void onPlayerError(ExoPlaybackException error) {}

        default void onPositionDiscontinuity(int reason) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        default void onSeekProcessed() {}
    }
}
