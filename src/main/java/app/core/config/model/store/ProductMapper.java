package app.core.config.model.store;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the products state of the product store.
 */
public class ProductMapper {

    @SerializedName("state")
    private ProductsState state;

    public ProductsState getState() {
        return state;
    }
}
