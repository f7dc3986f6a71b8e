// Stand-in for ExoPlayer's com.google.android.exoplayer2.Renderer: only its track type (H(), C.TRACK_TYPE_*) is read.
package com.google.android.exoplayer2;

public final class Renderer {
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    public final int trackType;

    public Renderer(int trackType) {
        this.trackType = trackType;
    }

    /** getTrackType */
    public int H() {
        return trackType;
    }
}
