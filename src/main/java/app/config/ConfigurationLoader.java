/*
 * Loads the app configuration and answers configuration queries for the rest of the app. Settings
 * are built from a bundled plist and its overrides at startup, then merged with the server
 * response held in one ConfigHolder. The static accessors reach this loader through the
 * ServiceLocator on each call. requestImageConfig sends the request, and loadConfiguration
 * refreshes the product catalog and billing SKUs, merges the response through applyConfiguration,
 * notifies App, and resolves any pending deep link; that link's callback finally passes a
 * ConfigEvent on through postConfiguration. An invalid-session failure triggers one logout and a
 * new request, guarded by configurationRequestFailed.
 */
package app.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.core.api.BannerFilter;
import app.core.api.BannerHeightMapper;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.request.ApiRequest;
import app.core.api.requests.ConfigurationRequest;
import app.network.request.ResponseHandler;
import app.core.api.responses.ConfigResponse;
import app.core.billing.ProductCatalog;
import app.core.billing.ProductLoader;
import app.core.billing.ProductSkuCollector;
import app.core.billing.ProductSync;
import app.config2.AppConfig;
import app.config2.ConfigSnapshot;
import app.core.config.model.AssetConfig;
import app.core.config.model.ConfigData;
import app.core.config.model.ConfigHolder;
import app.core.config.model.FeatureFlags;
import app.core.config.model.LayoutConfig;
import app.core.config.model.OptionsConfig;
import app.core.config.model.PlistHelper;
import app.core.config.model.ProductEntry;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.config2.UserState;
import app.config2.mappers.UserStateMapper;
import app.playback.AdCooldownPolicy;
import app.playback.FreeToPlayState;
import app.playback.LinearState;
import app.core.config.model.store.ProductMapper;
import app.core.config.model.store.ProductRepo;
import app.core.config.model.store.ProductStore;
import app.core.config.model.store.ProductsState;
import com.prinorix.config.navigation.Navigator;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import e.e.k.cue.ProductCue;
import app.core.events.ConfigEvent;
import app.network.NetworkUtils;
import app.ui.handlers.AppPrefs;
import app.services.ServiceLocator;

import h.a.i0.g_2;
import h.a.i0.n_2;
import h.a.j0.c2;
import h.a.j0.o2;
import h.a.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;

public class ConfigurationLoader {

    @SuppressWarnings("unused")
    private static final int DEFAULT_MAX_RESOLUTION = 720;

    private static final String ERROR_INVALID_SESSION_ID = "Invalid session ID";

    /**
     * Owned by this loader and read by every static accessor. initSettings fills it from plist
     * files, and applyConfiguration later changes its ConfigData in place rather than replacing
     * it.
     */
    private final ConfigHolder    configuration           = new ConfigHolder();
    private final PlistHelper     plistHelper             = new PlistHelper();
    /**
     * Set after the first invalid-session failure so that a second one stops instead of logging
     * out again. postConfiguration clears it, so each successful event re-arms one retry.
     */
    private final AtomicBoolean   configurationRequestFailed = new AtomicBoolean();

    public enum ActionType {
        REACTION, COMMENT, SHARE, REPOST, POST;

        /**
         * Builds a new array on each call, listing the five constants in declaration order, so a
         * caller that changes it does not affect other callers.
         */
        public static ActionType[] all() {
            return new ActionType[]{ REACTION, COMMENT, SHARE, REPOST, POST };
        }
    }

    /**
     * Completion callback for {@link #resolveDeepLink(Callback)}.
     */
    public interface Callback {
    }

    public static boolean isExpired(long freshDuration) {
        // The AppConfig refresh interval is read in SECONDS by TimeUnitConverter and then compared
        // with freshDuration by ExpiryCheck. The cast on the result requires the chain to end in a
        // Boolean, with Boolean.FALSE given as its closing argument.
        s interval = observeSettings().e(AppConfig::getRefreshInterval);
        TimeUnit unit = TimeUnit.SECONDS;
        return (Boolean) interval
                .e(new TimeUnitConverter(unit))
                .e(new ExpiryCheck(freshDuration))
                .i(Boolean.FALSE);
    }

    /* ************************************************************************ */
    // region Retrieving configuration data

    public static s<ConfigData>
            observeConfiguration() {
        // Like the other observers, this starts from observeInstance, so each call reads through
        // the loader the ServiceLocator returns at that moment rather than through a stored static
        // reference.
        return observeInstance().e(ConfigurationLoader::getConfiguration).e(ConfigHolder::getData);
    }

    public static s<AppConfig>
            observeSettings() {
        return observeInstance().e(ConfigurationLoader::getConfiguration).e(ConfigHolder::getAppConfig);
    }

        public static s<ProductsState>
                observeItems (){
            // Walks from the product store through its repository, mapper and state, and applies
            // ProductFilter.INSTANCE as the last step.
            return observeMenu()
                    .e(ProductStore::getRepository)
                    .e(ProductRepo::getMapper)
                    .e(ProductMapper::getState)
                    .e(ProductFilter.INSTANCE);
        }

    // endregion Retrieving configuration data

    public static s<ConfigurationLoader>
                observeInstance  (){
        return s
                .g(App.instance.services)
                .e(ServiceLocator::getConfigurationLoader);
    }

    /* ************************************************************************ */
    // region Public access
    public static List<ProductEntry> loadProducts() {
        // When the chain's field a is null, the object from e.p.a.a.i_2.C() is used instead. This
        // way the final f call always runs on an o2 and the method returns a List rather than
        // null.
        s entries = observeConfiguration()
                .e(ConfigData::getProductEntries)
                .e(e.p.a.a.i_2::F0);
        Object empty = e.p.a.a.i_2.C();
        Object stream = entries.a;
        return (List) ((o2) (stream != null ? stream : empty)).f(h.a.j0.d0.c());
    }

    public static void bindDisplayValue(TextView textView) {
        // TextViewBinder is called only when display settings are present; otherwise the TextView
        // is left untouched.
        s display = observeDisplaySettings();
        TextViewBinder binder = new TextViewBinder(textView);
        Object settings = display.a;
        if (settings != null) {
            binder.accept(settings);
        }
    }

    public static String getStringSetting() {
        return observeInstance().e(ConfigurationLoader::getConfiguration).e(ConfigHolder::getStringSetting).i(null);
    }

    public static boolean isEnabled() {
        return observeConfiguration().e(ConfigData::getFeatureFlags).e(FeatureFlags::isEnabled).i(false);
    }

    /**
     * Check if the passed item is a video.
     */
    public static boolean isVideo(s<ContentItem> item) {

        // The item is tested with ContentType.VIDEO::matches before ContentMapper and
        // BooleanMapper run. The Boolean cast needs BooleanMapper to produce a Boolean, with
        // Boolean.FALSE as the closing argument.
        return (Boolean) item.a(ContentType.VIDEO::matches)
                .e(ContentMapper.INSTANCE)
                .e(BooleanMapper.INSTANCE)
                .i(Boolean.FALSE);
    }

    /* ************************************************************************ */
    // region Display settings

    public static int getVideoQuality() {
        // The device type decides which quality value is read: tablets use the tablet quality and
        // all other devices use the phone quality, with 0 as the closing argument in both cases.
        if (App.instance.services.getDeviceInfo().isTablet()) {
            return observeDisplaySettings().e(ThemeConfig::getTabletVideoQuality).i(0);
        } else {
            return observeDisplaySettings().e(ThemeConfig::getPhoneVideoQuality).i(0);
        }
    }

    /**
     * Returns the image size for the device type, scaled by the configured factor when requested.
     *
     * @return scaled image size
     */
    public static int getScaleFactor(boolean fromPrefs) {
        s<ThemeConfig> settings = ConfigurationLoader.observeDisplaySettings();
        // The image scale is read only when fromPrefs is true; otherwise zoom stays 1 and the
        // preference has no effect.
        float zoom = (fromPrefs)
                ? settings.e(ThemeConfig::getImageScale).i(1f)
                : 1f;
        Timber.d("scaleFactor: %s", zoom);

        // The base size is picked by device type, separately from the zoom, so the two combine
        // only in the final multiplication.
        int factor = App.instance.services.getDeviceInfo().isTablet()
                ? settings.e(ThemeConfig::getTabletImageSize).i(0)
                : settings.e(ThemeConfig::getPhoneImageSize).i(0);

        // The cast truncates. For example, a tablet size of 150 with scale 1.25 gives 187.5 and
        // returns 187; with fromPrefs false the result is 150.
        return (int) (factor * zoom);
    }

    // endregion Display settings


    public static s<Section> findSectionByName(String sectionName) {

        // A null or empty name skips the search. Names match ignoring case, and the first match in
        // list order wins when names repeat. Both an empty name and a missing section log a
        // warning and return s.b.
        if (!TextUtils.isEmpty(sectionName)) {
            List<Section> sections = getSections();
            for (Section eachSection : sections) {
                if (sectionName.equalsIgnoreCase(eachSection.getName())) {
                    return s.g(eachSection);
                }
            }
        }
        Timber.w("Can't find section with name: %1$s", sectionName);
        return (s<Section>) s.b;
    }

    public static s<Video> findVideoItems(Section section) {
        // When the section or its items are absent, e.p.a.a.i_2.C() is used in their place so the
        // video test below always has an o2 to run on.
        Object stream = s.g(section)
                .e(Section::getItems)
                .e(e.p.a.a.i_2::F0)
                .a;
        o2 items = (o2) (stream == null ? e.p.a.a.i_2.C() : stream);
        ContentType video = ContentType.VIDEO;
        // Only items that ContentType.VIDEO.matches accepts reach the c call and VideoMapper.
        return ((c2) items)
                .a((n_2<ContentItem>) item -> video.matches(item))
                .c()
                .e(VideoMapper.INSTANCE);
    }

    public static List<Section> getSections() {
        // The Collections.emptyList() argument is immutable, so code that adds to the returned
        // list must not rely on it being modifiable.
        return observeConfiguration().e(ConfigData::getSections).i(Collections.emptyList());
    }

    public static s<ProductStore>
                observeMenu (){
            // Uses b rather than e because ConfigData.getProductStore already returns an s, as
            // applyConfiguration shows when it calls e on that same getter.
            return observeConfiguration().b(ConfigData::getProductStore);
        }

    public static String getStringOption() {
        return observeInstance().e(ConfigurationLoader::getConfiguration).e(ConfigHolder::getStringOption).i(null);
    }

    public static s<ThemeConfig>
                observeDisplaySettings (){
            return observeInstance().e(ConfigurationLoader::getConfiguration).e(ConfigHolder::getThemeConfig);
        }


    // endregion Public access

    /* ************************************************************************ */
    // region Lifecycle

    /**
     * Applies a configuration response, or handles the failed request.
     */
    public static void loadConfiguration(
                ConfigurationLoader thiz, PlaylistResponse configResult) {

        // The order is: catalog and SKUs are refreshed first, then the response is merged, App is
        // notified, the catalog refreshes, and the deep link is resolved last. The ConfigEvent is
        // passed on only once that link's handling dispatches ItemCallback.
        try {
            // The catch below handles a DataRequestException thrown anywhere in this block,
            // including by getData on a failed response.
            ConfigResponse configResponse = (ConfigResponse) configResult.getData();
            thiz.refreshProducts(configResponse);

            ConfigurationLoader.applyConfiguration(configResponse, thiz.configuration.getData());

            App.instance.onConfigurationLoaded();
            App.instance.services.getProductCatalog().refresh();

            ItemCallback callback = new ItemCallback(thiz, configResponse);
            thiz.resolveDeepLink(callback);

        } catch (DataRequestException ex) {

            Timber.e("couldn't load initial configuration... will try again");
            Timber.e(ex);

            // Only the exact message "Invalid session ID" leads to logout; any other failure
            // passes on a ConfigEvent with a null payload.
            if (ERROR_INVALID_SESSION_ID.equals(ex.getMessage())) {
                // On the first invalid session, the flag is set before logout and the new request
                // so that the retry's own failure takes the else branch. A second failure before
                // any successful post only logs and passes no event on.
                if (!thiz.configurationRequestFailed.get()) {
                    // Mark the request as failed once, log out
                    // and request the configuration again
                    Timber.e("logout required");
                    thiz.configurationRequestFailed.set(true);
                    App.instance.logout();
                    thiz.requestImageConfig();
                } else {
                    Timber.e("getconfiguration request failed more than once, canceling request");
                    Timber.e(ex);
                }
            } else {
                // A null payload is the same signal requestImageConfig gives when there is no
                // network.
                n.c.a.c_2.b().g(new ConfigEvent(null));
            }
        }
    }

    public static void
                applyConfiguration (
                        ConfigResponse source,
                        ConfigData configuration){

            // Every field follows the same rule: it is copied only when the response carries a
            // non-null value. Absent fields keep their earlier plist or server value instead of
            // being cleared.
            Object name = source.getName().a;
            if (name != null) {
                configuration.setName((String) name);
            }
            Object resources = source.getResources().a;
            if (resources != null) {
                configuration.setResources((Map) resources);
            }
            Object productStore = source.getProductStore().a;
            // The store is set before the sections are processed because the access-key check
            // below reads configuration.getProductStore(). A response without a store therefore
            // filters its sections against the store held earlier.
            if (productStore != null) {
                configuration.setProductStore((ProductStore) productStore);
                // the store's user state, handed on to the states that read it
                UserState userState = UserStateMapper.map((ProductStore) productStore);
                AdCooldownPolicy.INSTANCE.onDataChanged(userState);
                FreeToPlayState.INSTANCE.j(userState);
                LinearState.INSTANCE.j(userState);
            }

            Object rawSections = source.getSections().a;

            if (rawSections != null) {
                List<Section> updated = (List<Section>) rawSections;

                List<Section> adjusted = new ArrayList<>();
                // A section without an access key is always kept. A section with a key is kept
                // only when the store's UserState found by that key is active; a missing store or
                // state gives FALSE and drops it. For example, A (no key), B (active key) and C
                // (unknown key) become [A, B], in the original order.
                for (Section eachSection: updated) {

                    String match = eachSection.getAccessKey();
                    if (match != null ){
                        Boolean included = (Boolean) configuration.getProductStore()
                                .e(new UserStateLookup(match))
                                .e((g_2<UserState, Boolean>) UserState::isActive)
                                .i(Boolean.FALSE);
                        if (included){
                            adjusted.add(eachSection);
                        }
                    } else {
                        adjusted.add(eachSection);
                    }
                }
                // The list is replaced even when every keyed section was dropped, so the result
                // can be empty.
                configuration.setSections(adjusted);
            }
            Object entries = source.getEntries().a;
            if (entries != null) {
                configuration.setEntries((List) entries);
            }
            Object featureFlags = source.getFeatureFlags().a;
            if (featureFlags != null) {
                configuration.setFeatureFlags((FeatureFlags) featureFlags);
            }
            Object styles = source.getStyles().a;
            if (styles != null) {
                configuration.setStyles((Map) styles);
            }
            Object layout = source.getLayout().a;
            if (layout != null) {
                configuration.setLayout((LayoutConfig) layout);
            }

            Object settings = source.getSettings().a;
            if (settings != null) {
                configuration.setSettings((Map) settings);
            }

            Object options = source.getOptions().a;
            if (options != null) {
                configuration.setOptions((OptionsConfig) options);
            }
            Object asset = source.getAsset().a;
            if (asset != null) {
                configuration.setAsset((AssetConfig) asset);
            }
            Object enabledFlag = source.getEnabledFlag().a;
            if (enabledFlag != null) {
                configuration.setEnabledFlag((Boolean) enabledFlag);
            }
            Object extras = source.getExtras().a;
            if (extras != null) {
                configuration.setExtras((Map) extras);
            }
            Object forms = source.getForms().a;
            if (forms != null) {
                configuration.setForms((Map) forms);
            }
        }

    public final void resolveDeepLink (Callback aCallback) {

        // The asset from the configuration may be null; the queue check below can replace it.
        AssetConfig asset = observeConfiguration()
                .e(ConfigData::getAsset)
                .i(null);

        if (NetworkUtils.isNetworkAvailable() && !Navigator.isQueueEmpty()) {
            Object result = Navigator.getQueue().get(0);
            if (result != null && result.toString().indexOf("://") > -1) {
                asset = new AssetConfig();
                asset.setUrl(result.toString());
                Navigator.clearQueue();
            }
        }

        // With no asset there is nothing to navigate to, so the callback is dispatched at once.
        // Callers must pass an ItemCallback, because every exit casts the callback to it.
        if (asset == null){
            ((ItemCallback) aCallback).dispatch();
            return;
        }

        // Each deep link id is handled only once.
        String id = asset.getId();
        // The id is recorded before any navigation, so a link whose fetch later fails still counts
        // as handled. An empty id skips this check, and such an asset is handled on every call.
        if (!TextUtils.isEmpty(id)) {
            if (AppPrefs.getTgPrefs().contains(id)) {
                ((ItemCallback) aCallback).dispatch();
                return;
            }
            AppPrefs.getTgPrefs().edit().putBoolean(id, true).apply();
        }

        String target = asset.getUrl();
        // A non-empty URL takes precedence, and the asset's items are consulted only when there is
        // no URL.
        if (!TextUtils.isEmpty(target)) {
            Uri uri = Uri.parse(target);
            String scheme = (uri != null) ? uri.getScheme() : null;
            boolean verified = false;
            // The switch compares case-sensitively, so a scheme such as "Video" is not verified
            // and goes to Navigator.handleUri. A null scheme takes the same path.
            if (scheme != null) {
                switch (scheme) {
                    case "episode":
                    case "book":
                    case "game":
                    case "video":
                        verified = true;
                        break;
                    default:
                        break;
                }
            }
            if (verified) {
                String itemId = Uri.parse(asset.getUrl()).getAuthority();

                ((ApiClient) App.instance.services.apiClient).fetchItem(
                        itemId, null, new PlaybackResponseHandler(aCallback));

                // The return skips the dispatch at the end, because PlaybackResponseHandler
                // dispatches the callback when the fetch answers; dispatching here too would pass
                // the event on twice.
                return;

            }
            Navigator.handleUri(uri);

        } else if (!asset.getItems().isEmpty()) {
            // Only the first item is used, and any further items are ignored.
            ContentItem resource = (ContentItem) asset.getItems().get(0);
            Navigator.handleItem(resource);
        }

        ((ItemCallback) aCallback).dispatch();
    }

    /**
     * Returns the holder itself, so changes made by a caller are seen by every static accessor.
     */
    public ConfigHolder getConfiguration (){
        return configuration;
    }

    /**
     * The configuration as it stands now.
     */
    public ConfigSnapshot getCurrent() {
        return new ConfigSnapshot(configuration);
    }

    /**
     * Appends to the catalog's known products and can only set subscribed to true. refreshProducts
     * is what resets both before the user states are replayed.
     */
    public final void addKnownProducts(UserState aUserState) {
        ProductCatalog catalog = App.instance.services.getProductCatalog();
        List<ProductCue> products = aUserState.getProducts();
        Timber.d("AddKnownProducts: %s count", products.size());
        catalog.knownProducts.addAll(products);
        if (aUserState.isSubscribed()) {
            catalog.subscribed = true;
        }
    }

    public void postConfiguration(ConfigResponse object) {
        n.c.a.c_2.b().g(new ConfigEvent(object));
        // Clearing the flag after a successful event lets a later invalid-session failure log out
        // and retry once more.
        configurationRequestFailed.set(false);
    }

    /**
     * Loads the default settings and the overrides, then initializes the display and app settings.
     *
     * @param appContext
     */
    public void initSettings(Context appContext) {

        // load defaults from a file included in the apk (default_settings.plist)
        plistHelper.loadAsset(appContext, configuration, "default_settings.plist");

        // load overrides
        plistHelper.loadOverrides(appContext, configuration);

        // initialize runs only for the settings objects the plist files actually produced, and for
        // display settings it runs before ThemeSettingsAction receives them below.
        ThemeConfig display = observeDisplaySettings().a;
        if (display != null) {
            display.initialize();
        }
        AppConfig settings = observeSettings().a;
        if (settings != null) {
            settings.initialize();
        }
        s displaySettings = observeDisplaySettings();
        ThemeSettingsAction action = ThemeSettingsAction.INSTANCE;
        Object theme = displaySettings.a;
        if (theme != null) {
            action.accept(theme);
        }

    }

    /**
     * Requests the configuration from the server if network is available...
     * If there is no network available then we just notify that configuration = null.
     */
    public void requestImageConfig() {
        // Without a network no request is made, and a ConfigEvent with a null payload is passed on
        // immediately.
        if (NetworkUtils.isNetworkAvailable()) {
            ApiProvider provider = App.instance.services.apiClient;
            // The lambda captures this loader so the static loadConfiguration can update its
            // holder and retry flag.
            PlaylistCallback<ConfigResponse> callback = result -> loadConfiguration(this, result);
            ApiClient client = (ApiClient) provider;
            ApiRequest request = client.client.createRequest(new ConfigurationRequest());
            s<ThemeConfig> display = observeDisplaySettings();
            Object imageWidth = display.e(ThemeConfig::getContentThumbWidth).a;
            // image_width is sent only when the theme defines a content thumbnail width.
            if (imageWidth != null) {
                request.addParam("image_width", (Integer) imageWidth);
            }
            // Banner parameters are added only when BannerFilter accepts the theme and
            // BannerHeightMapper yields a height. A height of 180 then sends banners=1 and
            // b_image_height="180".
            Object bannerHeight = display
                    .a((n_2<ThemeConfig>) BannerFilter.INSTANCE)
                    .e(ThemeConfig::getBannerHeight)
                    .e(new BannerHeightMapper(client))
                    .a;
            if (bannerHeight != null) {
                Integer height = (Integer) bannerHeight;
                request.addParam("banners", "1");
                request.addParam("b_image_height", Integer.toString(height.intValue()));
            }
            ResponseHandler handler = new ResponseHandler<>(ConfigResponse.class, callback);
            // prepareRequest is called with an empty string before execute, so the request is sent
            // only after that preparation.
            client.prepareRequest("", request);
            client.client.execute(request, handler);
        } else {
            n.c.a.c_2.b().g(new ConfigEvent(null));
        }
    }

    public final void refreshProducts(ConfigResponse aConfigResponse){

        /* ********************************************************************** */
        // region Initialize the catalog.
        ProductCatalog catalog = App.instance.services.getProductCatalog();
        // All catalog collections and the subscribed flag are reset so they reflect only this
        // response's user states and products.
        catalog.knownProducts.clear();
        catalog.purchasedProducts.clear();
        catalog.availableProducts.clear();
        catalog.productDetails.clear();
        catalog.subscribed = false;

        s userStates = aConfigResponse.getUserStates();
        KnownProductsConsumer knownProductsConsumer = new KnownProductsConsumer(this);
        Object states = userStates.a;
        // Each consumer runs only when the response carries that part; otherwise the catalog part
        // stays empty after the reset above.
        if (states != null) {
            knownProductsConsumer.accept(states);
        }
        s products = aConfigResponse.getProducts();
        ProductsConsumer productsConsumer = new ProductsConsumer(this);
        Object productList = products.a;
        if (productList != null) {
            productsConsumer.accept(productList);
        }
        // endregion Initialize the catalog.

        /* ********************************************************************** */
        // region Configure the catalog sync service.

        ProductSync sync = catalog.sync;

        // Gathers the SKUs of the catalog's products into a set; here the set feeds only the debug
        // log below.
        o2<ProductCue> cues = catalog.streamProducts();
        g_2 toSku = (g_2<ProductCue, String>) ProductCue::getSku;
        o2 skuStream = ((c2) cues).D(toSku);
        Set skus = (Set) ((c2) skuStream).f(h.a.j0.d0.d());

        // This requires the catalog's sync service to be a ProductLoader, or the cast throws.
        ProductLoader loader = (ProductLoader) sync;
        Timber.i("requestProducts");
        Timber.d("skus: %s", Objects.toString(skus));
        Timber.d("refreshSKULists");
        // The loader's lists are cleared before ProductSkuCollector refills them from the freshly
        // built catalog, so stale SKUs from an earlier response do not remain.
        loader.skuDetails.clear();
        loader.purchases.clear();
        loader.pendingSkus.clear();
        o2<ProductCue> allCues = App.instance.services.getProductCatalog().streamProducts();
        ((c2.e_2) allCues).b(new ProductSkuCollector(loader));
        // The product query runs only when a billing client is present; otherwise the refilled
        // lists wait unqueried.
        Object billingClient = loader.getBillingClient().a;
        if (billingClient != null) {
            loader.queryProducts();
        }

        // endregion Configure the catalog sync service.

    }

    // endregion Lifecycle
}
