// Stand-in for ExoPlayer's com.google.android.exoplayer2.video.VideoListener.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    default void onRenderedFirstFrame() {}
}
