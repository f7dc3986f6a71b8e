// Stand-in for ExoPlayer's com.google.android.exoplayer2.text.Cue: one caption line.
package com.google.android.exoplayer2.text;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
