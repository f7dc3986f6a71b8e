// Stand-in for ExoPlayer's TrackGroupArray under its obfuscated name e.i.b.b.n0.c0: c the length, d the groups.
package e.i.b.b.n0;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class c0 extends TrackGroupArray {
    public static final c0 EMPTY = new c0();

    public final int c;
    public final b0[] d;

    public c0(b0... trackGroups) {
        this.d = trackGroups;
        this.c = trackGroups.length;
    }
}
