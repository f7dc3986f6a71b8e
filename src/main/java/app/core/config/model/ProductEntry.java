package app.core.config.model;

import e.i.e.a0.c_2;

/**
 * A product entry of the configuration.
 */
public class ProductEntry {

    @c_2("id")
    private String id;

    @c_2("sku")
    private String sku;

    @c_2("title")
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
