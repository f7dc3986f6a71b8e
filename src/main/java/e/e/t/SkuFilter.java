package e.e.t;

import e.e.k.cue.ProductCue;

import java.util.Set;

/**
 * Keeps the products whose SKU is in the set.
 */
public final class SkuFilter implements h.a.i0.n_2<ProductCue> {
    public final Set<String> skus;

    public SkuFilter(Set<String> skus) {
        this.skus = skus;
    }

    @Override
    public final boolean a(ProductCue product) {
        return skus.contains(product.getSku());
    }
}
