// Stand-in for the Open Measurement (OM) SDK's application context holder (obfuscated name
// e.j.a.a.a.e.e_2): b is the one instance, a the context the app gives it.
package e.j.a.a.a.e;

import android.content.Context;

public class e_2 {
    public static final e_2 b = new e_2();

    public Context a;
}
