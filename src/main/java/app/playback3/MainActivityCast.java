/*
 * Casts its input to CODESMainActivity and returns it; other types throw ClassCastException, and
 * null passes through.
 */
package app.playback3;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.g_2;

public final class MainActivityCast implements g_2 {
    public static final MainActivityCast INSTANCE = new MainActivityCast();

    @Override
    public final Object apply(Object obj) {
        return (CODESMainActivity) obj;
    }
}
