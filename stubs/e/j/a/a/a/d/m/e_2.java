// Stand-in for the Open Measurement (OM) SDK's VastProperties (obfuscated name
// e.j.a.a.a.d.m.e_2) of a non-skippable ad: autoplay and position.
package e.j.a.a.a.d.m;

public class e_2 {
    public final boolean a;
    public final d_2 b;

    private e_2(boolean autoPlay, d_2 position) {
        this.a = autoPlay;
        this.b = position;
    }

    /** createVastPropertiesForNonSkippableMedia */
    public static e_2 a(boolean autoPlay, d_2 position) {
        e.i.b.d.a.a(position, "Position is null");
        return new e_2(autoPlay, position);
    }
}
