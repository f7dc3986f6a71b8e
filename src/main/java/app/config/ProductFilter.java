package app.config;

import app.core.config.model.store.ProductsState;

/**
 * Keeps a products state only while products are available; otherwise gives null.
 */
public final class ProductFilter implements h.a.i0.g_2 {

        public static final ProductFilter INSTANCE = new ProductFilter();

        @Override
        public final Object apply(Object o) {
            ProductsState state = (ProductsState) o;
            return state.isAvailable() ? state : null;
        }
    }
