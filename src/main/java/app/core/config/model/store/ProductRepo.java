package app.core.config.model.store;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the product mapper of the product store.
 */
public class ProductRepo {

    @SerializedName("mapper")
    private ProductMapper mapper;

    public ProductMapper getMapper() {
        return mapper;
    }
}
