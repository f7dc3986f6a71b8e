/*
 * Casts each received object to CODESMainActivity and calls resumeLinearPlayer on it; other types
 * throw ClassCastException.
 */
package app.playback3;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class MainActivityRefresher implements d_2 {
    public static final MainActivityRefresher INSTANCE = new MainActivityRefresher();

    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity) obj).resumeLinearPlayer();
    }
}
