// Stand-in for the Open Measurement (OM) SDK's AdSession implementation (obfuscated name
// e.j.a.a.a.d.l_2): c the registered ad views, d the friendly obstructions, e_4 the state
// publisher, f started, g finished. Finishing is done by the app on the fields.
package e.j.a.a.a.d;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class l_2 extends b {
    public final c_2 a;
    public final d_2 b;
    public final List<View> c = new ArrayList<>();
    public final List<View> d = new ArrayList<>();
    public e.j.a.a.a.j.a e_4 = new e.j.a.a.a.j.a();
    public boolean f;
    public boolean g;

    l_2(c_2 configuration, d_2 context) {
        this.a = configuration;
        this.b = context;
    }

    @Override
    public void c(View adView) {
        if (g) {
            return;
        }
        e.i.b.d.a.a(adView, "AdView is null");
        c.clear();
        c.add(adView);
    }

    @Override
    public void a(View view, g_2 purpose, String reason) {
        if (g) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        if (!d.contains(view)) {
            d.add(view);
        }
    }

    @Override
    public void d() {
        if (f) {
            return;
        }
        f = true;
        e.j.a.a.a.e.a.c.b.add(this);
    }
}
