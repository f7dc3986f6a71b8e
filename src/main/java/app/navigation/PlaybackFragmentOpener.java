/*
 * Shared consumer that takes the main activity and removes its fragment tagged PlaybackFragment;
 * it opens nothing itself.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class PlaybackFragmentOpener implements d_2 {
    public static final PlaybackFragmentOpener INSTANCE = new PlaybackFragmentOpener();

    @Override
    public final void accept(Object object) {
        ((CODESMainActivity)object).removeFragmentByTag("PlaybackFragment");
    }
}
