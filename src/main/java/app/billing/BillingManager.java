package app.billing;

import app.billing.callback.PurchaseCallback;
import app.core.billing.ProductCatalog;
import app.core.billing.ProductLoader;
import app.core.billing.ProductSync;
import e.b.a.a.c;
import e.e.k.cue.ProductCue;

import h.a.s;

import java.util.List;
import timber.log.Timber;

/**
 * Runs purchases against the store client of the product catalog. One purchase is pending at a
 * time; when the store answers, the pending purchase's state and the purchase state are set and
 * the pending purchase is cleared.
 */
public class BillingManager implements c.a {
    public final ProductSync client;
    /**
     * The products an offering may sell: the catalog's available products.
     */
    public final List<ProductCue> products;
    public s<PurchaseObserver> pendingObserver = (s<PurchaseObserver>) s.b;
    /**
     * The result of the last purchase; empty before the first one.
     */
    public s<PurchaseResult> purchaseState = (s<PurchaseResult>) s.b;

    public BillingManager(ProductCatalog catalog) {
        this.client = catalog.sync;
        this.products = catalog.availableProducts;
        ((ProductLoader) client).purchaseListener = this;
    }

    /**
     * Buys a product outside the store's own purchase flow (the payment profile). The store
     * client decides: the purchase succeeds only when the store holds the product as bought.
     * The request is the product's purchase request text.
     */
    public void purchase(String request, PurchaseObserver observer, PurchaseCallback callback) {
        Timber.d("purchase: %s", request);
        String sku = observer.product.getSku();
        c store = ((ProductLoader) client).getBillingClient().a;
        boolean bought = store != null && sku != null && store.queryPurchases().contains(sku);
        if (bought) {
            finish(observer, PurchaseResult.success(observer.product));
            callback.onSuccess();
        } else {
            String message = store == null ? "Store not available" : "Purchase not completed";
            finish(observer, PurchaseResult.failure(message));
            callback.onError(message);
        }
    }

    /**
     * The store's answer to the purchase flow of the pending purchase; without one it is only
     * logged.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, String message, List<String> skus) {
        PurchaseObserver observer = pendingObserver.a;
        if (observer == null) {
            Timber.w("Purchase result without a pending purchase: %s", responseCode);
            return;
        }
        if (responseCode == c.OK && skus.contains(observer.product.getSku())) {
            finish(observer, PurchaseResult.success(observer.product));
        } else if (responseCode == c.USER_CANCELED) {
            finish(observer, PurchaseResult.failure(message));
        } else {
            finish(observer, PurchaseResult.failure("Purchase failed (" + responseCode + ")"));
        }
    }

    private void finish(PurchaseObserver observer, PurchaseResult result) {
        purchaseState = s.g(result);
        if (pendingObserver.a == observer) {
            pendingObserver = (s<PurchaseObserver>) s.b;
        }
        observer.state.i(result.success ? 1 : 0);
    }
}
