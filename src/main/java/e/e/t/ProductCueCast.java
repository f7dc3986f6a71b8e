package e.e.t;

import app.content.model.ContentItem;
import e.e.k.cue.ProductCue;

/**
 * The item must be a ProductCue, or the cast throws.
 */
public final class ProductCueCast implements h.a.i0.g_2<ContentItem, ProductCue> {
    public static final ProductCueCast INSTANCE = new ProductCueCast();

    @Override
    public final ProductCue apply(ContentItem item) {
        return (ProductCue) item;
    }
}
