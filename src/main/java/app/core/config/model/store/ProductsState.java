package app.core.config.model.store;

import com.google.gson.annotations.SerializedName;

/**
 * The state of the products offered: whether any are available.
 */
public class ProductsState {

    @SerializedName("available")
    private Boolean available;

    public boolean isAvailable() {
        return available != null && available;
    }
}
