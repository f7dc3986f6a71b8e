package app.billing;

import android.app.Activity;

import e.b.a.a.c;
import e.b.a.a.f_2;
import timber.log.Timber;

/**
 * Opens the store's purchase flow for one product on a connected billing client. The store answers
 * through the loader's purchase listener.
 */
public final class PurchaseFlowLauncher implements h.a.i0.d_2<Object> {
    public final Activity activity;
    public final f_2 skuDetails;

    public PurchaseFlowLauncher(Activity activity, f_2 skuDetails) {
        this.activity = activity;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void accept(Object billingClient) {
        Timber.d("launchBillingFlow: %s", skuDetails.getSku());
        ((c) billingClient).launchBillingFlow(activity, skuDetails);
    }
}
