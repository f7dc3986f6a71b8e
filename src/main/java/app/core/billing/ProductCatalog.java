package app.core.billing;

import e.b.a.a.f_2;
import e.e.k.cue.ProductCue;

import h.a.j0.o2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The products of the configuration: those named by the user states (known) and those offered
 * (available), with the store's details for them and which of them the user owns. The
 * configuration loader clears and refills it on each response.
 */
public class ProductCatalog {
    public final List<ProductCue> knownProducts = new ArrayList<>();
    public final List<ProductCue> availableProducts = new ArrayList<>();
    public final List<ProductCue> purchasedProducts = new ArrayList<>();
    /**
     * SKU to the store's details.
     */
    public final Map<String, f_2> productDetails = new HashMap<>();
    /**
     * Set when a user state says the user is subscribed.
     */
    public boolean subscribed = false;
    public final ProductSync sync = new ProductLoader(this);

    /**
     * The known products, then the available ones that are not known too.
     */
    public o2<ProductCue> streamProducts() {
        List<ProductCue> all = new ArrayList<>(knownProducts);
        for (ProductCue product : availableProducts) {
            if (!all.contains(product)) {
                all.add(product);
            }
        }
        return e.p.a.a.i_2.F0(all);
    }

    /**
     * Rebuilds the details by SKU and the purchased products from what the store last sent.
     */
    public void refresh() {
        ProductLoader loader = (ProductLoader) sync;
        productDetails.clear();
        for (f_2 details : loader.skuDetails) {
            productDetails.put(details.getSku(), details);
        }
        purchasedProducts.clear();
        List<ProductCue> all = new ArrayList<>(knownProducts);
        all.addAll(availableProducts);
        for (ProductCue product : all) {
            if (loader.purchases.contains(product.getSku()) && !purchasedProducts.contains(product)) {
                purchasedProducts.add(product);
            }
        }
    }

    /**
     * True when a user state of the configuration says the user is subscribed.
     */
    public boolean hasActiveSubscription() {
        return subscribed;
    }

    /**
     * True when the user may watch without ads: subscribed, or owning a product.
     */
    public boolean canStartSession() {
        return subscribed || !purchasedProducts.isEmpty();
    }
}
