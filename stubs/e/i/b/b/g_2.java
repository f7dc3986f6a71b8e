// Stand-in for ExoPlayer's DefaultLoadControl under its obfuscated name e.i.b.b.g (buffering is MediaPlayer's own here).
package e.i.b.b;

public class g_2 {
    public g_2() {
    }
}
