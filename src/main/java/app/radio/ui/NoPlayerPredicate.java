/*
 * Ignores its argument and is true only while the ad manager has no pending station.
 */
package app.radio.ui;

import app.player.AdManager;

public final class NoPlayerPredicate implements h.a.i0.n_2 {

    public static final NoPlayerPredicate INSTANCE = new NoPlayerPredicate();

    @Override
    public final boolean a(Object obj) {
        return AdManager.getPendingStation() == null;
    }
}
