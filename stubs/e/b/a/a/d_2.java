// Stand-in for the store billing library's BillingClient implementation (obfuscated name
// e.b.a.a.d_2), made with a version (null for the library's own), a context and the listener of
// purchase results. It behaves as e.b.a.a.c says: no products, no purchases, every flow unpaid.
package e.b.a.a;

import android.content.Context;

public class d_2 extends c {
    public final Context context;

    public d_2(String version, Context context, a listener) {
        super(listener);
        this.context = context;
    }
}
