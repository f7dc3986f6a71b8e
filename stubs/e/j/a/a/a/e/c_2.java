// Stand-in for the Open Measurement (OM) SDK's screen state broadcast handler (obfuscated name
// e.j.a.a.a.e.c_2): f is the one instance; a_4 the context, b_3 the receiver while one is
// registered, c and d its started and screen-off flags, e_4 its listener.
package e.j.a.a.a.e;

import android.content.BroadcastReceiver;
import android.content.Context;

public class c_2 {
    public static final c_2 f = new c_2();

    public Context a_4;
    public BroadcastReceiver b_3;
    public boolean c;
    public boolean d;
    public Object e_4;
}
