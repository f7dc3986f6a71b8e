package app.billing;

import app.core.billing.ProductLoader;

import e.b.a.a.f_2;

/**
 * Marks the details as the product the loader is buying, so the store's answer is matched to it,
 * and passes them on.
 */
public final class SkuDetailsMapper implements h.a.i0.g_2<f_2, f_2> {
    public final ProductLoader client;

    public SkuDetailsMapper(ProductLoader client) {
        this.client = client;
    }

    @Override
    public final f_2 apply(f_2 details) {
        client.purchasing = details;
        return details;
    }
}
