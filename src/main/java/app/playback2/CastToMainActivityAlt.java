/*
 * Does the same cast as CastToMainActivity, returning the input as CODESMainActivity; other types
 * throw ClassCastException.
 */
package app.playback2;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.g_2;

public final class CastToMainActivityAlt implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return (CODESMainActivity) obj;
    }

    public static final CastToMainActivityAlt INSTANCE = new CastToMainActivityAlt();
}
