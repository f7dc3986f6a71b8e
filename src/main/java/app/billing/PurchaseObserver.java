package app.billing;

import app.content.model.ContentItem;
import e.e.k.cue.ProductCue;

/**
 * A purchase under way: the product, the content it was started from (null when none), and its
 * state, which becomes 1 when the product is bought and 0 when the purchase fails or is cancelled.
 */
public class PurchaseObserver {
    public final ProductCue product;
    public final ContentItem content;
    public final d.q.o_2<Integer> state = new d.q.o_2<>();

    public PurchaseObserver(ProductCue product, ContentItem content) {
        this.product = product;
        this.content = content;
    }
}
