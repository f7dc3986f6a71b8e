package app.billing;

import e.b.a.a.f_2;

import java.util.List;

/**
 * Finds the store details of one SKU; empty when the store sent none for it.
 */
public final class SkuFinder implements h.a.i0.g_2<List<f_2>, h.a.s<f_2>> {
    public final String sku;

    public SkuFinder(String sku) {
        this.sku = sku;
    }

    @Override
    public final h.a.s<f_2> apply(List<f_2> skuDetails) {
        for (f_2 details : skuDetails) {
            if (details != null && sku.equals(details.getSku())) {
                return h.a.s.f(details);
            }
        }
        return (h.a.s<f_2>) h.a.s.b;
    }
}
