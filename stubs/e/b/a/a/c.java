// Stand-in for the store billing library's BillingClient (named e.b.a.a.c beside the library's
// SkuDetails e.b.a.a.f_2 and its implementation e.b.a.a.d_2, which the app makes). There is no
// store here: the client connects at once, knows no product
// and holds no purchase, and every purchase flow ends unpaid (USER_CANCELED). Only a test's own
// call (addProduct, addPurchase) gives it a product or a purchase; reset clears both.
package e.b.a.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class c {
    /** BillingResponseCode values. */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int ITEM_ALREADY_OWNED = 7;

    /**
     * PurchasesUpdatedListener: the store's answer to a flow, its code with the message the store
     * gives (BillingResult's debug message), and the SKUs purchased, empty unless the code is OK.
     */
    public interface a {
        void onPurchasesUpdated(int responseCode, String message, List<String> skus);
    }

    private static final Map<String, f_2> products = new LinkedHashMap<>();
    private static final Set<String> purchases = new LinkedHashSet<>();

    /** Test-only: the store offers this product. */
    public static synchronized void addProduct(f_2 details) {
        products.put(details.getSku(), details);
    }

    /** Test-only: the user owns this SKU, so a purchase flow for it ends OK. */
    public static synchronized void addPurchase(String sku) {
        purchases.add(sku);
    }

    /** Test-only: no products, no purchases. */
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
    }

    private final a listener;
    private boolean ready;

    protected c(a listener) {
        this.listener = listener;
    }

    public void startConnection() {
        ready = true;
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** The details of those SKUs that the store offers. */
    public List<f_2> querySkuDetails(Collection<String> skus) {
        List<f_2> result = new ArrayList<>();
        synchronized (c.class) {
            for (String sku : skus) {
                f_2 details = products.get(sku);
                if (details != null) {
                    result.add(details);
                }
            }
        }
        return result;
    }

    /** The SKUs the user owns. */
    public List<String> queryPurchases() {
        synchronized (c.class) {
            return new ArrayList<>(purchases);
        }
    }

    /**
     * Nobody can pay here: the flow ends USER_CANCELED, unless a test has set the SKU as purchased.
     * The listener hears the result before this returns it.
     */
    public int launchBillingFlow(Activity activity, f_2 details) {
        int code;
        List<String> skus = new ArrayList<>();
        synchronized (c.class) {
            if (!ready) {
                code = SERVICE_UNAVAILABLE;
            } else if (purchases.contains(details.getSku())) {
                code = OK;
                skus.add(details.getSku());
            } else {
                code = USER_CANCELED;
            }
        }
        String message = code == OK ? "" : code == USER_CANCELED ? "The payment was not completed." : "The store is not available.";
        if (listener != null) {
            listener.onPurchasesUpdated(code, message, skus);
        }
        return code;
    }
}
