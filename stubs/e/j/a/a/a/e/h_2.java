// Stand-in for the Open Measurement (OM) SDK's device volume registry (obfuscated name
// e.j.a.a.a.e.h_2): a() the one instance; b the observer factory, c the volume settings holder,
// d the volume observer the app makes on activation.
package e.j.a.a.a.e;

import e.j.a.a.a.b.d_2;
import e.j.a.a.a.b.e_2;

public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public final e_2 b = new e_2();
    public final Object c = new Object();
    public d_2 d;

    public static h_2 a() {
        return INSTANCE;
    }
}
