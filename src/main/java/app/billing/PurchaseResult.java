package app.billing;

/**
 * How the last purchase ended: a success carries the purchased product as its payload, a failure
 * carries the message to show.
 */
public class PurchaseResult {
    public final boolean success;
    public final Object payload;
    public final String message;

    public PurchaseResult(boolean success, Object payload, String message) {
        this.success = success;
        this.payload = payload;
        this.message = message;
    }

    public static PurchaseResult success(Object payload) {
        return new PurchaseResult(true, payload, null);
    }

    public static PurchaseResult failure(String message) {
        return new PurchaseResult(false, null, message);
    }
}
