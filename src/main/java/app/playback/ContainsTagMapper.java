/*
 * Tests whether a purchase is premium and its product list contains the given tag; a null or empty
 * product list gives false. FreeToPlayState.containsProduct builds one for each tag it checks.
 */
package app.playback;

import app.config2.Purchase;

public final class ContainsTagMapper implements h.a.i0.g_2 {
    public final FreeToPlayState owner;
    public final String tag;

    public ContainsTagMapper(FreeToPlayState freeToPlayState, String str) {
        this.owner = freeToPlayState;
        this.tag = str;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        Purchase purchase = (Purchase) obj;
        return Boolean.valueOf(purchase.isPremium() && purchase.getProducts() != null && !purchase.getProducts().isEmpty() && purchase.getProducts().contains(this.tag));
    }
}
