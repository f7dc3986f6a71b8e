/*
 * Gson fills these private fields by reflection from the configuration JSON, matching each
 * @SerializedName key, and the class has no setters, so once parsed an instance only hands its
 * parts out through the getters. The JSON keys, not the field names, are the contract with the
 * server: a field can be renamed freely, but editing an annotation stops that part from being
 * read.
 */
package app.core.api.responses;

import app.config.model.form.FormConfig;
import app.config2.Section;
import app.config2.UserState;
import app.core.config.model.AssetConfig;
import app.core.config.model.FeatureFlags;
import app.core.config.model.LayoutConfig;
import app.core.config.model.OptionsConfig;
import app.core.config.model.ProductEntry;
import app.core.config.model.store.ProductStore;

import e.e.k.cue.ProductCue;
import com.google.gson.annotations.SerializedName;

import h.a.s;

import java.util.List;
import java.util.Map;

/**
 * The server's configuration. Every part is optional: a part the server leaves out reads as
 * absent, and the configuration keeps its old value for it.
 */
public class ConfigResponse {

    @SerializedName("name")
    private String name;

    /**
     * Declared with Object values, so Gson builds nested objects as maps, arrays as lists and
     * every JSON number as a Double; an integer 3 arrives as 3.0.
     */
    @SerializedName("resources")
    private Map<String, Object> resources;

    @SerializedName("product_store")
    private ProductStore productStore;

    @SerializedName("sections")
    private List<Section> sections;

    @SerializedName("entries")
    private List<ProductEntry> entries;

    @SerializedName("feature_flags")
    private FeatureFlags featureFlags;

    /**
     * Styles, settings and extras are decoded the same loose way as resources.
     */
    @SerializedName("styles")
    private Map<String, Object> styles;

    @SerializedName("layout")
    private LayoutConfig layout;

    @SerializedName("settings")
    private Map<String, Object> settings;

    @SerializedName("options")
    private OptionsConfig options;

    @SerializedName("asset")
    private AssetConfig asset;

    /**
     * A boxed Boolean, so a missing key stays null and can be told apart from an explicit false.
     */
    @SerializedName("enabled")
    private Boolean enabledFlag;

    @SerializedName("extras")
    private Map<String, Object> extras;

    /**
     * Each value is decoded as a FormConfig, keyed by whatever names the JSON uses.
     */
    @SerializedName("forms")
    private Map<String, FormConfig> forms;

    @SerializedName("user_states")
    private List<UserState> userStates;

    @SerializedName("products")
    private List<ProductCue> products;

    /**
     * Every getter passes its field to s.g as stored, which is null for any key the JSON did not
     * contain.
     */
    public s<String> getName() {
        return s.g(name);
    }

    public s<Map<String, Object>> getResources() {
        return s.g(resources);
    }

    public s<ProductStore> getProductStore() {
        return s.g(productStore);
    }

    public s<List<Section>> getSections() {
        return s.g(sections);
    }

    public s<List<ProductEntry>> getEntries() {
        return s.g(entries);
    }

    public s<FeatureFlags> getFeatureFlags() {
        return s.g(featureFlags);
    }

    public s<Map<String, Object>> getStyles() {
        return s.g(styles);
    }

    public s<LayoutConfig> getLayout() {
        return s.g(layout);
    }

    public s<Map<String, Object>> getSettings() {
        return s.g(settings);
    }

    public s<OptionsConfig> getOptions() {
        return s.g(options);
    }

    public s<AssetConfig> getAsset() {
        return s.g(asset);
    }

    public s<Boolean> getEnabledFlag() {
        return s.g(enabledFlag);
    }

    public s<Map<String, Object>> getExtras() {
        return s.g(extras);
    }

    public s<List<UserState>> getUserStates() {
        return s.g(userStates);
    }

    public s<List<ProductCue>> getProducts() {
        return s.g(products);
    }

    public s<Map<String, FormConfig>> getForms() {
        return s.g(forms);
    }
}
