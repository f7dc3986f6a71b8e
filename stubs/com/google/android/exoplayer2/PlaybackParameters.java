// Stand-in for ExoPlayer's com.google.android.exoplayer2.PlaybackParameters.
package com.google.android.exoplayer2;

public class PlaybackParameters {
    public final float speed;
    public final float pitch;

    /**
     * Any speed or pitch is accepted here, whereas ExoPlayer's constructor rejects a speed or
     * pitch that is not above zero.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
