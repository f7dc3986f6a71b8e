/*
 * Reacts to purchase results on a product offering screen. A 1 hides the progress and passes the
 * billing manager's SUCCESS entry to a CueLoadHandler when one is present. A 0 logs the FAILURE
 * message, shows it as an error dialog if it is non-empty, and hides the progress. A null result
 * or any other number is ignored.
 */
package app.playback.ads;

import android.text.TextUtils;

import app.core.billing.PurchaseKeys;
import app.config2.DialogUtils;

import com.prinorix.app.App;

import timber.log.Timber;

public final class PurchaseResultObserver implements d.q.p {
  public final ProductOfferingFragment fragment;

  public PurchaseResultObserver(ProductOfferingFragment productOfferingFragment) {
    this.fragment = productOfferingFragment;
  }

  // 0 means the purchase failed, 1 that it succeeded.
  @Override
  public final void a(Object value) {
    ProductOfferingFragment productOfferingFragment = this.fragment;
    Integer num = (Integer) value;
    if (num != null) {
      int i = num;
      if (i != 0) {
        if (i == 1) {
          Timber.d("Purchase Success");

          productOfferingFragment.hideProgress();
          // The purchased item is read from the billing manager's purchaseState under
          // PurchaseKeys.SUCCESS, and it must be a ProductCue for the cast below.
          h.a.s purchase = App.instance.managers.getBillingManager().purchaseState.e(PurchaseKeys.SUCCESS);
          CueLoadHandler consumer = new CueLoadHandler(productOfferingFragment);
          Object purchased = purchase.a;
          if (purchased != null) {
            consumer.accept((e.e.k.cue.ProductCue) purchased);
          }
        }
      } else {
        Object message = App.instance.managers.getBillingManager().purchaseState.e(PurchaseKeys.FAILURE).a;
        // A missing failure message becomes an empty string. It is then only logged, with no
        // dialog, but the progress is still hidden.
        String failureMessage = (String) (message == null ? "" : message);
        Timber.w("Purchase Failed: %s ", failureMessage);
        if (!TextUtils.isEmpty(failureMessage)) {
          DialogUtils.showError(productOfferingFragment.k0(), failureMessage);
        }
        productOfferingFragment.hideProgress();
      }
    }
  }
}
