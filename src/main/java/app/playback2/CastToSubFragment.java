/*
 * Casts its input to ProductOfferingFragment and returns it; the shared INSTANCE holds no state,
 * so one object serves every caller.
 */
package app.playback2;

import app.playback.ads.ProductOfferingFragment;

import h.a.i0.g_2;

public final class CastToSubFragment implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return (ProductOfferingFragment) obj;
    }

    public static final CastToSubFragment INSTANCE = new CastToSubFragment();
}
