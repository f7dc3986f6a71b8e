package app.core.billing;

import e.b.a.a.c;
import e.b.a.a.f_2;

import h.a.s;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Syncs the catalog with the store's billing client: the SKUs to ask about, the details the store
 * sent for them and the SKUs the user owns. Purchase results are added to the owned SKUs and then
 * handed to the purchase listener.
 */
public class ProductLoader extends ProductSync implements c.a {
    public final List<f_2> skuDetails = new ArrayList<>();
    public final List<String> purchases = new ArrayList<>();
    public final List<String> pendingSkus = new ArrayList<>();

    /**
     * The details of the product whose purchase flow is open; null when none is.
     */
    public f_2 purchasing;
    public c.a purchaseListener;

    public final ProductCatalog catalog;
    /**
     * The store's billing client, made with this loader as its purchase listener by whoever
     * starts billing; null until then.
     */
    public c client;

    public ProductLoader(ProductCatalog catalog) {
        this.catalog = catalog;
    }

    /**
     * Connects the billing client, then asks the store about the pending SKUs.
     */
    public void connect() {
        c billingClient = this.client;
        if (billingClient == null) {
            return;
        }
        billingClient.startConnection();
        queryProducts();
        catalog.refresh();
    }

    /**
     * Empty while there is no client or it is not connected.
     */
    public s<c> getBillingClient() {
        c billingClient = this.client;
        return billingClient != null && billingClient.isReady() ? s.g(billingClient) : (s<c>) s.b;
    }

    /**
     * Replaces the details, the offered SKUs and the owned SKUs with what the store answers for
     * the pending SKUs. Does nothing without a connected client.
     */
    @Override
    public void queryProducts() {
        c client = getBillingClient().a;
        if (client == null) {
            return;
        }
        List<f_2> details = client.querySkuDetails(pendingSkus);
        Timber.d("querySkuDetails: %s of %s", details.size(), pendingSkus.size());
        skuDetails.clear();
        skuDetails.addAll(details);
        products.clear();
        for (f_2 detail : details) {
            products.add(detail.getSku());
        }
        purchases.clear();
        purchases.addAll(client.queryPurchases());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, String message, List<String> skus) {
        Timber.d("onPurchasesUpdated: %s %s", responseCode, skus);
        if (responseCode == c.OK) {
            for (String sku : skus) {
                if (!purchases.contains(sku)) {
                    purchases.add(sku);
                }
            }
            catalog.refresh();
        }
        c.a listener = purchaseListener;
        if (listener != null) {
            listener.onPurchasesUpdated(responseCode, message, skus);
        }
        purchasing = null;
    }
}
