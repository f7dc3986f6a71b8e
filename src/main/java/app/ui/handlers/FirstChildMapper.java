/*
 * Maps a ViewGroup to its first child; for a group with no children getChildAt returns null.
 */
package app.ui.handlers;

import android.view.ViewGroup;

public final class FirstChildMapper implements h.a.i0.g_2 {
    public static final FirstChildMapper INSTANCE = new FirstChildMapper();

    public final Object apply(Object group) {
        return ((ViewGroup) group).getChildAt(0);
    }
}
