// Stand-in for ExoPlayer's DefaultHlsDataSourceFactory under its obfuscated name e.i.b.b.n0.g0.d.
package e.i.b.b.n0.g0;

public final class d_2 {
    public final e.i.b.b.r0.i_2.a dataSourceFactory;

    public d_2(e.i.b.b.r0.i_2.a dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
