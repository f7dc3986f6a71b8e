// Stand-in for the Open Measurement (OM) SDK's device volume observer (obfuscated name
// e.j.a.a.a.b.d_2): a ContentObserver keeping the context it was made with in a_4. It only
// observes once someone registers it; the app unregisters it when the last session ends.
package e.j.a.a.a.b;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

public class d_2 extends ContentObserver {
    public final Context a_4;
    public final a b;
    public final e.j.a.a.a.e.h_2 c;

    public d_2(Handler handler, Context context, a settings, e.j.a.a.a.e.h_2 registry) {
        super(handler);
        this.a_4 = context;
        this.b = settings;
        this.c = registry;
    }
}
