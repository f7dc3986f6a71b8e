/*
 * Plain data object that Gson fills from the entry's id, sku and title keys; each getter returns
 * that string, null when the key was absent.
 */
package app.core.config.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product entry of the configuration.
 */
public class ProductEntry {

    @SerializedName("id")
    private String id;

    @SerializedName("sku")
    private String sku;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }
}
