package app.core.config.model;

import app.content.model.ContentItem;

import e.i.e.a0.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The deep-link asset of the configuration: a link to open once (by id), or items to show.
 */
public class AssetConfig {

    @c_2("id")
    private String id;

    @c_2("url")
    private String url;

    @c_2("items")
    private List<ContentItem> items = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ContentItem> getItems() {
        return items != null ? items : new ArrayList<>();
    }
}
