/*
 * Reports a purchase outcome back to ProductOfferingFragment. Both outcomes hide progress first;
 * success hands the cue to onPurchaseCompleted, and an error routes the user according to login
 * state.
 */
package app.playback.ads;

import app.billing.callback.PurchaseCallback;
import com.prinorix.config.navigation.Navigator;
import e.e.k.cue.ProductCue;
import app.playback.FreeToPlayState;
import app.playback.SessionState;
import timber.log.Timber;

public class PaymentCallback implements PurchaseCallback {
    public final ProductOfferingFragment owner;
    public final ProductCue cue;

    public PaymentCallback(ProductOfferingFragment owner, ProductCue optCue) {
        this.owner = owner;
        this.cue = optCue;
    }

    @Override
    public void onSuccess() {
        owner.hideProgress();
        owner.onPurchaseCompleted(cue);
    }

    @Override
    public void onError(String error) {
        owner.hideProgress();

        ProductCue productCue = cue;

        Timber.e("Error %s", error);

        // A logged-in user goes to payment_profile with the cue kept in
        // FreeToPlayState.cachedValue. Otherwise upgrade is set as the pending action before
        // loginregister opens.
        if(SessionState.isLoggedIn()) {
            FreeToPlayState.INSTANCE.cachedValue = productCue;
            Navigator.openScreen("payment_profile");
        } else {
            Navigator.setPendingAction("upgrade");
            Navigator.openScreen("loginregister");
        }
    }
}
