// Stand-in for ExoPlayer's com.google.android.exoplayer2.trackselection.TrackSelectionArray (the app reads it through e.i.b.b.p0.h_2).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
