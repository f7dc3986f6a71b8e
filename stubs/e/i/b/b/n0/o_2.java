// Stand-in for ExoPlayer's DefaultCompositeSequenceableLoaderFactory under its obfuscated name e.i.b.b.n0.o.
package e.i.b.b.n0;

public final class o_2 {
    public o_2() {
    }
}
