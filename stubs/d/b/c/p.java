// Stands in for androidx.appcompat.app.AppCompatDialog under the obfuscated name d.b.c.p: an
// android.app.Dialog (show, dismiss) without a window title.
package d.b.c;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class p extends Dialog {
    public p(Context context) {
        this(context, 0);
    }

    public p(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
