// Stand-in for ExoPlayer's DefaultDashChunkSource under its obfuscated name e.i.b.b.n0.f0.h; only its Factory (a) is built.
package e.i.b.b.n0.f0;

public final class h_2 {
    public static final class a {
        public final e.i.b.b.r0.i_2.a dataSourceFactory;

        public a(e.i.b.b.r0.i_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
