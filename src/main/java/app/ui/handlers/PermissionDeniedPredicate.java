package app.ui.handlers;

import android.app.Activity;

import d.i.d.a;

public final class PermissionDeniedPredicate implements h.a.i0.n_2 {
    public final Activity activity;

    /**
     * Returns true when a.a returns anything other than 0 for this activity and this string.
     */
    public final boolean a(Object str) {
        boolean z = false;
        if (a.a(this.activity, (String) str) == 0) {
            z = true;
        }
        return !z;
    }

    public PermissionDeniedPredicate(Activity activity) {
        this.activity = activity;
    }
}
