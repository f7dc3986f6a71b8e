package app.ui.handlers;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionDeniedPredicate implements h.a.i0.n_2 {
    public final Activity activity;

    /**
     * Returns true when this activity has not been granted the permission named by this string.
     */
    public final boolean a(Object str) {
        boolean z = false;
        if (ContextCompat.checkSelfPermission(this.activity, (String) str) == PackageManager.PERMISSION_GRANTED) {
            z = true;
        }
        return !z;
    }

    public PermissionDeniedPredicate(Activity activity) {
        this.activity = activity;
    }
}
