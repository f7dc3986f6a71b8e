/*
 * Holds the five strings that describe one purchase, all fixed at construction except the receipt;
 * only the receipt can be read back, through getReceipt.
 */
package billing.purchase;

/**
 * Summary object holding the parts that describe a purchase.
 */
public class PurchaseRecord {
    private final String sku;
    private final String purchaseType;
    private final String referenceId;
    private final String referenceType;
    private String receipt;

    /**
     * All five parameters are strings, so the compiler cannot catch swapped arguments; note that
     * the receipt comes second, ahead of purchaseType.
     */
    public PurchaseRecord(String sku, String receipt, String purchaseType, String referenceId,
                          String referenceType) {
        this.sku = sku;
        this.receipt = receipt;
        this.purchaseType = purchaseType;
        this.referenceId = referenceId;
        this.referenceType = referenceType;
    }

    public String getReceipt() {
        return receipt;
    }
}
