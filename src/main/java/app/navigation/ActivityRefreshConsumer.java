/*
 * Shared stateless callback that casts its argument to CODESMainActivity and asks that activity to
 * refresh its user state.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class ActivityRefreshConsumer implements d_2 {
    public static final ActivityRefreshConsumer INSTANCE = new ActivityRefreshConsumer();

    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity)obj).refreshUserState();
    }
}
