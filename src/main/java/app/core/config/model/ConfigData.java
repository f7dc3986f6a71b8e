/*
 * Holds the live configuration the app reads. The settings and styles maps, AppConfig and
 * ThemeConfig are final and only merged into, so references to them stay current across updates;
 * every other part is a plain field whose setter swaps in the new value, so earlier getter results
 * keep the old one.
 */
package app.core.config.model;

import app.config.model.form.FormConfig;
import app.config2.AppConfig;
import app.config2.ConfigReflection;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.core.config.model.store.ProductStore;

import h.a.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration data: the server's parts merged over the bundled ones. Settings and styles
 * merge key by key into the app and theme settings; every other part is replaced whole.
 */
public class ConfigData {

    private final AppConfig appConfig = new AppConfig();
    private final ThemeConfig themeConfig = new ThemeConfig();
    private final Map<String, Object> settings = new HashMap<>();
    private final Map<String, Object> styles = new HashMap<>();

    private String name;
    /**
     * Raw Maps holding the server's untyped JSON values; their setters store the caller's map
     * itself.
     */
    private Map resources = new HashMap();
    private ProductStore productStore;
    private List<Section> sections = new ArrayList<>();
    private List<ProductEntry> entries = new ArrayList<>();
    private FeatureFlags featureFlags;
    private LayoutConfig layout;
    private OptionsConfig options;
    private AssetConfig asset;
    private Boolean enabledFlag;
    private Map extras = new HashMap();
    private Map<String, FormConfig> forms = new HashMap<>();

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public Map<String, Object> getStyles() {
        return styles;
    }

    /**
     * Keys absent from the new map keep their old values in both the raw map and AppConfig; this
     * method can overwrite a key but never removes one.
     */
    public void setSettings(Map<String, Object> settings) {
        this.settings.putAll(settings);
        appConfig.putAll(settings);
    }

    /**
     * Order matters: reload comes after ConfigReflection.apply, so it runs on the newly written
     * style values.
     */
    public void setStyles(Map<String, Object> styles) {
        this.styles.putAll(styles);
        ConfigReflection.apply(themeConfig, styles);
        themeConfig.reload();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map getResources() {
        return resources;
    }

    public void setResources(Map resources) {
        this.resources = resources;
    }

    /**
     * Unlike the other getters this one goes through s.g, since productStore stays null until a
     * setter supplies it.
     */
    public s<ProductStore> getProductStore() {
        return s.g(productStore);
    }

    public void setProductStore(ProductStore productStore) {
        this.productStore = productStore;
    }

    /**
     * Callers get a read-only view of the current list; after a later setSections it still shows
     * the old list.
     */
    public List<Section> getSections() {
        return Collections.unmodifiableList(sections);
    }

    public void setSections(List<Section> sections) {
        // Copying keeps later changes to the caller's list out of the configuration; a null
        // argument throws NullPointerException here, while the reference setters below store null
        // as given.
        this.sections = new ArrayList<>(sections);
    }

    /**
     * Returns the stored list itself, so edits by callers change the configuration directly,
     * unlike getSections.
     */
    public List<ProductEntry> getProductEntries() {
        return entries;
    }

    public void setEntries(List<ProductEntry> entries) {
        this.entries = entries;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    public void setFeatureFlags(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }

    public LayoutConfig getLayout() {
        return layout;
    }

    public void setLayout(LayoutConfig layout) {
        this.layout = layout;
    }

    public OptionsConfig getOptions() {
        return options;
    }

    public void setOptions(OptionsConfig options) {
        this.options = options;
    }

    public AssetConfig getAsset() {
        return asset;
    }

    public void setAsset(AssetConfig asset) {
        this.asset = asset;
    }

    public Boolean getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public Map getExtras() {
        return extras;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    /**
     * The forms by name (sign in, register ...).
     */
    public Map<String, FormConfig> getForms() {
        return forms;
    }

    public void setForms(Map<String, FormConfig> forms) {
        this.forms = forms;
    }
}
