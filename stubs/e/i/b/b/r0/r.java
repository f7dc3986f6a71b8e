// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy under its obfuscated name e.i.b.b.r0.r.
package e.i.b.b.r0;

public final class r {
    public r() {
    }
}
