/*
 * Maps the main activity to its payment_profile_title string resource, throwing ClassCastException
 * for any other input.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.g_2;

/**
 * Extracts the payment profile title from the activity
 */
public final class PaymentTitleFunction implements g_2 {
    public static final PaymentTitleFunction instance = new PaymentTitleFunction();

    @Override
    public Object apply(Object item) {
        // The string is read when apply runs, not when the function is built.
        return ((CODESMainActivity) item).getString(com.giant.babyeinstein.R.string.payment_profile_title);
    }
}
