package app.billing;

import e.b.a.a.f_2;

/**
 * Unwraps the SkuFinder result; a missing one gives null, which empties the chain.
 */
public final class SkuResultMapper implements h.a.i0.g_2<h.a.s<f_2>, f_2> {
    public static final SkuResultMapper INSTANCE = new SkuResultMapper();

    @Override
    public final f_2 apply(h.a.s<f_2> result) {
        return result.a;
    }
}
