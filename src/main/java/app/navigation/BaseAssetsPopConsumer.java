/*
 * Stateless shared consumer: given the main activity, it asks that activity to pop a
 * BaseAssetsFragment when that tag is present.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class BaseAssetsPopConsumer implements d_2 {
    public static final BaseAssetsPopConsumer INSTANCE = new BaseAssetsPopConsumer();

    @Override
    public final void accept(Object object) {
        ((CODESMainActivity)object).popFragmentIfPresent("BaseAssetsFragment");
    }
}
