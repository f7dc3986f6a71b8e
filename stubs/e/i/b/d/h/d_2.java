// Stand-in for the Material components' BottomSheetDialog (obfuscated name e.i.b.d.h.d_2): a
// dialog (d.b.c.p) that shows its content; here it is not anchored to the bottom edge.
package e.i.b.d.h;

import android.content.Context;

public class d_2 extends d.b.c.p {
    public d_2(Context context) {
        super(context);
    }
}
