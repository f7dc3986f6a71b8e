/*
 * Applies the same instanceof test against CODESMainActivity as IsMainActivity, but is declared
 * with an Object type argument; null gives false.
 */
package app.playback2;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.n_2;

public final class IsMainActivityCheck implements n_2<Object> {
    @Override
    public final boolean a(Object obj) {
        return obj instanceof CODESMainActivity;
    }

    public static final IsMainActivityCheck INSTANCE = new IsMainActivityCheck();
}
