// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.TrackGroupArray (the app reads it through e.i.b.b.n0.c0).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
