// Stand-in for the Open Measurement (OM) SDK's view tree walker (obfuscated name e.j.a.a.a.k.b):
// g the one instance, a_4 its listeners, h the main thread handler, i the handler of a running
// walk (null when none runs) and k the walk itself.
package e.j.a.a.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static final b g = new b();
    public static final Handler h = new Handler(Looper.getMainLooper());
    public static Handler i;
    public static final Runnable k = () -> { };

    public final List<Object> a_4 = new ArrayList<>();
}
