package app.core.config.model;

import app.content.model.ContentItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The deep-link asset of the configuration: a link to open once (by id), or items to show.
 */
public class AssetConfig {

    @SerializedName("id")
    private String id;

    @SerializedName("url")
    private String url;

    @SerializedName("items")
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
