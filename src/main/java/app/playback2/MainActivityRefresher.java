/*
 * Calls resumeLinearPlayer on each CODESMainActivity it is given; input of any other type throws
 * ClassCastException before the call.
 */
package app.playback2;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class MainActivityRefresher implements d_2 {
    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity) obj).resumeLinearPlayer();
    }

    public static final MainActivityRefresher INSTANCE = new MainActivityRefresher();
}
