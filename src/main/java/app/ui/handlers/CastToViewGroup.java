/*
 * Casts a View to ViewGroup as a mapping step; input that is not a ViewGroup throws
 * ClassCastException instead of being skipped.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

public final class CastToViewGroup implements h.a.i0.g_2 {
    public static final CastToViewGroup INSTANCE = new CastToViewGroup();

    public final Object apply(Object obj) {
        return (ViewGroup) ((View) obj);
    }
}
