package app.store;

import e.e.k.cue.ProductCue;

import java.util.List;

/**
 * The app's store: the products it offers and those the user already owns.
 */
public interface ContentStore {
    List<ProductCue> getProducts();

    List<ProductCue> getPurchasedProducts();
}
