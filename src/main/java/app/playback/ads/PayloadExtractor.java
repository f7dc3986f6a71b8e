/*
 * Maps a PurchaseResult to its payload field and returns it unchanged, including null. INSTANCE is
 * shared and stateless.
 */
package app.playback.ads;

import app.billing.PurchaseResult;

import h.a.i0.g_2;

public final class PayloadExtractor implements g_2<PurchaseResult, Object> {
    public static final PayloadExtractor INSTANCE = new PayloadExtractor();

    @Override
    public final Object apply(PurchaseResult result) {
        return result.payload;
    }
}
