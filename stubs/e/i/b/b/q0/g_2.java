// Stand-in for ExoPlayer's Assertions under its obfuscated name e.i.b.b.q0.g: f is checkState.
package e.i.b.b.q0;

public final class g_2 {
    public static void f(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
