// Stand-in for androidx.core.content.ContextCompat (androidx.core AAR, not on the class path):
// hands on to the framework Context.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
