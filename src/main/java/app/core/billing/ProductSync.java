package app.core.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The store side of the product catalog: which of the catalog's SKUs the store offers.
 */
public abstract class ProductSync {
    /**
     * The SKUs the store offers, as its last query found them.
     */
    public final List<String> products = new ArrayList<>();

    /**
     * Asks the store about the pending SKUs.
     */
    public abstract void queryProducts();
}
