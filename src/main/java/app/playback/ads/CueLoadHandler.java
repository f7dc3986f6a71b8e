/*
 * Forwards a ProductCue to ProductOfferingFragment.onPurchaseCompleted, the same call
 * PaymentCallback makes after a successful purchase.
 */
package app.playback.ads;

import e.e.k.cue.ProductCue;

import h.a.i0.d_2;

public final class CueLoadHandler implements d_2<ProductCue> {
    public final ProductOfferingFragment fragment;

    public CueLoadHandler(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(ProductCue cue) {
        fragment.onPurchaseCompleted(cue);
    }
}
