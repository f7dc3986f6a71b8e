// Stand-in for ExoPlayer's com.google.android.exoplayer2.Timeline: the single window of the one item the stand-in player plays.
package com.google.android.exoplayer2;

public class Timeline {
    public final int windowCount;
    public final boolean seekable;
    public final boolean dynamic;
    public final long durationMs;

    public Timeline(int windowCount, boolean seekable, boolean dynamic, long durationMs) {
        this.windowCount = windowCount;
        this.seekable = seekable;
        this.dynamic = dynamic;
        this.durationMs = durationMs;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }

    public int getWindowCount() {
        return windowCount;
    }
}
