package app.core.config.model.store;

import e.i.e.a0.c_2;

/**
 * The state of the products offered: whether any are available.
 */
public class ProductsState {

    @c_2("available")
    private Boolean available;

    public boolean isAvailable() {
        return available != null && available;
    }
}
