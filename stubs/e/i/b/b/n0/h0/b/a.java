// Stand-in for ExoPlayer's DefaultSsChunkSource.Factory under its obfuscated name e.i.b.b.n0.h0.b.a.
package e.i.b.b.n0.h0.b;

public final class a {
    public final e.i.b.b.r0.i_2.a dataSourceFactory;

    public a(e.i.b.b.r0.i_2.a dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
