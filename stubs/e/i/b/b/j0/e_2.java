// Stand-in for ExoPlayer's DefaultExtractorsFactory under its obfuscated name e.i.b.b.j0.e.
package e.i.b.b.j0;

public class e_2 {
    public e_2() {
    }
}
