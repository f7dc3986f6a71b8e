package app.core.config.model.store;

import e.i.e.a0.c_2;

/**
 * Holds the product mapper of the product store.
 */
public class ProductRepo {

    @c_2("mapper")
    private ProductMapper mapper;

    public ProductMapper getMapper() {
        return mapper;
    }
}
