// Stand-in for ExoPlayer's DefaultHlsPlaylistTracker under its obfuscated name e.i.b.b.n0.g0.q.b.
package e.i.b.b.n0.g0.q;

public final class b {
    public b(e.i.b.b.n0.g0.d_2 dataSourceFactory, e.i.b.b.r0.r loadErrorHandlingPolicy, a playlistParser) {
    }
}
