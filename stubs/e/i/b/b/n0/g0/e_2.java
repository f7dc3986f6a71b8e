// Stand-in for ExoPlayer's DefaultHlsExtractorFactory under its obfuscated name e.i.b.b.n0.g0.e.
package e.i.b.b.n0.g0;

public final class e_2 {
    public final int flags;

    public e_2(int flags) {
        this.flags = flags;
    }
}
