package app.billing;

import app.core.billing.ProductSync;

/**
 * Keeps a product id only when the store offers it.
 */
public final class ProductAvailablePredicate implements h.a.i0.n_2<String> {
    public final ProductSync client;

    public ProductAvailablePredicate(ProductSync client) {
        this.client = client;
    }

    @Override
    public final boolean a(String productId) {
        return client.products.contains(productId);
    }
}
