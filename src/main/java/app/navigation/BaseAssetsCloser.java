/*
 * Shared stateless callback that takes the main activity and pops the fragment tagged
 * BaseAssetsFragment, if one is present.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class BaseAssetsCloser implements d_2 {
    public static final BaseAssetsCloser INSTANCE = new BaseAssetsCloser();

    @Override
    public final void accept(Object object) {
        ((CODESMainActivity)object).popFragmentIfPresent("BaseAssetsFragment");
    }
}
