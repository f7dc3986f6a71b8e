// Stand-in for ExoPlayer's TrackGroup under its obfuscated name e.i.b.b.n0.b0: d the formats.
package e.i.b.b.n0;

public final class b0 {
    public final int c;
    public final e.i.b.b.o_2[] d;

    public b0(e.i.b.b.o_2... formats) {
        this.d = formats;
        this.c = formats.length;
    }
}
