package app.core.config.model.store;

import e.i.e.a0.c_2;

/**
 * Holds the products state of the product store.
 */
public class ProductMapper {

    @c_2("state")
    private ProductsState state;

    public ProductsState getState() {
        return state;
    }
}
