/*
 * Starts a purchase when the buy dialog is confirmed. It builds a PurchaseObserver for the product
 * and the fragment's first content, and wires the fragment's purchaseStateObserver to that
 * observer's state. It then records the observer as the billing manager's pending observer and
 * asks the billing manager to buy the product's SKU, with a PaymentCallback for the outcome.
 */
package app.playback.ads;

import android.content.DialogInterface;

import d.c0.f_2;

import app.content.model.ContentItem;
import e.e.k.cue.ProductCue;
import app.billing.BillingManager;
import app.billing.PurchaseObserver;

import java.util.Objects;
import timber.log.Timber;

public final class BuyDialogClickListener implements DialogInterface.OnClickListener {

  public final ProductOfferingFragment fragment;
  public final ProductCue product;

  public BuyDialogClickListener(ProductOfferingFragment fragment, ProductCue product) {
    this.fragment = fragment;
    this.product = product;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ProductOfferingFragment fragment = this.fragment;
    ProductCue product = this.product;
    Objects.requireNonNull(fragment);
    Timber.d("buyWithPaymentProfile");
    ContentItem current = (ContentItem) fragment.getFirstContent().i(null);
    PurchaseObserver transaction = new PurchaseObserver(product, current);
    // The state observer is attached before purchase() is called, so it is already in place for
    // any state change the purchase produces.
    transaction.state.e(fragment.D0(), fragment.purchaseStateObserver);
    BillingManager purchaseManager = fragment.billingManager;
    PaymentCallback paymentCallback = new PaymentCallback(fragment, product);
    Objects.requireNonNull(purchaseManager);
    // The pending observer is replaced on each confirm, so only the latest transaction is held
    // here.
    purchaseManager.pendingObserver = h.a.s.g(transaction);
    ProductCue productCue = transaction.product;
    String sku = productCue.getSku();
    purchaseManager.purchase(f_2.d(productCue, sku, null),
        transaction, paymentCallback);
  }
}
