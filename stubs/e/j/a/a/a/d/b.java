// Stand-in for the Open Measurement (OM) SDK's AdSession (obfuscated name e.j.a.a.a.d.b). b(...)
// makes a session (an l_2); c registers the ad view, a adds a friendly obstruction, d starts it.
package e.j.a.a.a.d;

import android.view.View;

public abstract class b {

    public static b b(c_2 configuration, d_2 context) {
        e.i.b.d.a.a(configuration, "AdSessionConfiguration is null");
        e.i.b.d.a.a(context, "AdSessionContext is null");
        l_2 session = new l_2(configuration, context);
        e.j.a.a.a.e.a.c.a.add(session);
        return session;
    }

    /** registerAdView */
    public abstract void c(View adView);

    /** addFriendlyObstruction */
    public abstract void a(View view, g_2 purpose, String reason);

    /** start */
    public abstract void d();
}
