/*
 * Casts its input to CODESMainActivity and returns it unchanged; input of any other type throws
 * ClassCastException.
 */
package app.playback2;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.g_2;

public final class CastToMainActivity implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return (CODESMainActivity) obj;
    }

    public static final CastToMainActivity INSTANCE = new CastToMainActivity();
}
