package app.core.billing;

import android.text.TextUtils;

import e.e.k.cue.ProductCue;

/**
 * Adds each product's SKU to the loader's pending SKUs, once; products without a SKU are skipped.
 */
public final class ProductSkuCollector implements h.a.i0.d_2<ProductCue> {
    public final ProductLoader loader;

    public ProductSkuCollector(ProductLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(ProductCue product) {
        String sku = product.getSku();
        if (!TextUtils.isEmpty(sku) && !loader.pendingSkus.contains(sku)) {
            loader.pendingSkus.add(sku);
        }
    }
}
