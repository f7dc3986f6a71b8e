/*
 * Returns true only for ProductOfferingFragment instances, the type CastToSubFragment casts to;
 * null gives false.
 */
package app.playback2;

import app.playback.ads.ProductOfferingFragment;

import h.a.i0.n_2;

public final class IsSubFragment implements n_2 {
    @Override
    public final boolean a(Object obj) {
        return obj instanceof ProductOfferingFragment;
    }

    public static final IsSubFragment INSTANCE = new IsSubFragment();
}
