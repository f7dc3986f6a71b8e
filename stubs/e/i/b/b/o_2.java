// Stand-in for ExoPlayer's Format under its obfuscated name e.i.b.b.o; B is the language.
package e.i.b.b;

public final class o_2 {
    public final String a;
    public final String B;

    public o_2(String id, String language) {
        this.a = id;
        this.B = language;
    }
}
