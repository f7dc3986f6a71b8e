/*
 * Returns true only for CODESMainActivity instances; null and other objects give false, so a
 * MainActivityCast on a passed object cannot throw.
 */
package app.playback3;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.n_2;

public final class IsMainActivityPredicate implements n_2 {
    public static final IsMainActivityPredicate INSTANCE = new IsMainActivityPredicate();

    @Override
    public final boolean a(Object obj) {
        return obj instanceof CODESMainActivity;
    }
}
