// Stand-in for the Open Measurement (OM) SDK's view geometry helper (obfuscated name
// e.j.a.a.a.h.a): the window manager and the screen density the app hands it.
package e.j.a.a.a.h;

import android.view.WindowManager;

public class a {
    public static WindowManager a_4;
    public static float c = 1.0f;
}
