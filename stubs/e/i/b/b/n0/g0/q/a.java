// Stand-in for ExoPlayer's HlsPlaylistParser under its obfuscated name e.i.b.b.n0.g0.q.a.
package e.i.b.b.n0.g0.q;

public final class a {
    public a() {
    }
}
