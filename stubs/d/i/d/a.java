// Stand-in for the obfuscated d.i.d.a, androidx.core's ContextCompat under its shrunk name
// (androidx.core AAR, not on the class path): a = checkSelfPermission.
package d.i.d;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
