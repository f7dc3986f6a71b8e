package app.billing.callback;

/**
 * Told once how a purchase ended.
 */
public interface PurchaseCallback {

    void onSuccess();

    void onError(String error);
}
