package app.services;

import android.content.Context;

import com.prinorix.app.App;
import com.prinorix.purchase.storage.PurchaseDataBase;
import com.prinorix.storage.DownloadsManager;
import com.prinorix.storage.LocalContentManager;

import org.greenrobot.eventbus.EventBus;

import app.LifecycleHub;
import app.StoreModule;
import app.TaskExecutor;
import app.analytics.AnalyticsInitLogger;
import app.analytics.AnalyticsStore;
import app.analytics.AnalyticsTracker;
import app.analytics.CoppaAnalytics;
import app.analytics.ModuleInitLogger;
import app.analytics.PlatformInitLogger;
import app.analytics.SdkInitLogger;
import app.analytics.TaskAnalytics;
import app.billing.BillingManager;
import app.cast.ConnectionController;
import app.config.ConfigurationLoader;
import app.config.PlaybackHolder;
import app.config.VastCueManager;
import app.config.auth.AuthStore;
import app.core.analytics.AdTracker;
import app.core.analytics.PlaybackDataHelper;
import app.core.auth.AuthSession;
import app.core.billing.ProductCatalog;
import app.network.ApiProvider;
import app.network.ConnectionMonitor;
import app.data.ContentLoader;
import app.data.storage.MediaStoreMonitor;
import app.images.ImageLoader;
import app.navigation.session.UserSession;
import app.permission.PermissionManager;
import app.store.ContentStore;
import app.store.ContentStoreImpl;
import app.store.PlayerFactory;
import app.ui.config.settings.Session;
import app.ui.handlers.TextStyles;
import device.ScreenInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Provides lazily created application-level services.
 */
public class ServiceLocator {
    public final Context appContext;
    public AnalyticsTracker helper;
    public CoppaAnalytics configStore;
    public ConfigurationLoader apiClient;
    public ConnectionController analyticsTracker;
    public ScreenInfo geoLocator;
    public AnalyticsInitLogger adService;
    public TextStyles statsTracker;
    public volatile ImageLoader imageCache;
    public SdkInitLogger networkClient;
    public PermissionManager contentCache;
    public PlaybackHolder sessionStore;
    public LocalContentManager localContentManager;
    // The user's favourites and playlists are the local content manager's, under the names the
    // files use; AppInitializer sets them with it.
    public LocalContentManager userData, playlistManager, favorites, playlists;
    public PurchaseDataBase purchaseDataBase;
    public DownloadsManager downloadsManager;
    public PlatformInitLogger playbackClient;
    public ModuleInitLogger deviceProfile;
    public MediaStoreMonitor mediaStore;
    public VastCueManager offlineStore;
    public ContentStore cookieStore;
    public UserSession userSession;
    public AuthStore authStore;
    public PlayerFactory playerFactory;
    public ApiProvider subscriptionStore;
    // The signed-in user's session when the services were built, for requests made outside
    // ApiClient; null when nobody was signed in.
    public Session session;
    // The one connection monitor, under the two names the files use; AppInitializer sets both.
    public ConnectionMonitor connectivity;
    public ConnectionMonitor connectionMonitor;
    public ContentLoader searchClient;
    public AnalyticsStore bookmarkStore;
    public TaskAnalytics mainScheduler;
    public ProductCatalog productCatalog;
    public BillingManager billingManager;
    public app.player.RadioPlayer idleRadioPlayer;
    // Shared by every PlaybackController, which builds it on first use.
    public PlaybackDataHelper dataHelper;
    public AdTracker adTracker;
    // Built by App at start, so it hears the first sign-in; AuthCallback refreshes it.
    public AuthSession authSession;
    public com.facebook.CallbackManager facebookLogin;
    // How the main screen lays out its sections (tabs or side menu); made by the first main screen
    // and kept for every later one.
    public com.prinorix.ui.layout.RadioController radioController;

    /**
     * These are final and built with the locator, unlike the lazily created services, so the
     * getters can pass them on without a null check.
     */
    public final StoreModule eventBus = new StoreModule();
    public final TaskExecutor taskExecutor = new TaskExecutor();
    public final LifecycleHub lifecycleHub = new LifecycleHub();
    public final List<Object> listeners = new ArrayList<>();

    public ServiceLocator(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * The isRegistered check stops a repeat call from registering twice, which EventBus rejects by
     * throwing. The listeners list has no such check, so a repeat call adds the same object again.
     */
    public void register(Object listener) {
        listeners.add(listener);
        if (!EventBus.getDefault().isRegistered(listener)) {
            EventBus.getDefault().register(listener);
        }
    }

    /**
     * The lazy getters here have no lock, except getImageCache. Call them from one thread, or two
     * racing first calls may each build an instance.
     */
    public AnalyticsTracker getHelper() {
        if (helper == null) {
            Objects.requireNonNull(lifecycleHub);
            helper = new AnalyticsTracker();
        }
        return helper;
    }

    // The files ask for the one analytics tracker under these names too.
    public AnalyticsTracker getAnalytics() {
        return getHelper();
    }

    public AnalyticsTracker analytics() {
        return getHelper();
    }

    public AnalyticsTracker tracker() {
        return getHelper();
    }

    public AnalyticsTracker getAnalyticsCallback() {
        return getHelper();
    }

    public AnalyticsTracker getCoppaCallback() {
        return getHelper();
    }

    public AnalyticsTracker getCoppaManager() {
        return getHelper();
    }

    public AnalyticsTracker eventRecorder() {
        return getHelper();
    }

    public ConnectionMonitor connectivity() {
        return connectivity;
    }

    public AnalyticsStore getBookmarkStore() {
        if (bookmarkStore == null) {
            App app = App.instance;
            Objects.requireNonNull(lifecycleHub);
            bookmarkStore = new AnalyticsStore();
        }
        return bookmarkStore;
    }

    public ConfigurationLoader getApiClient() {
        if (apiClient == null) {
            apiClient = new ConfigurationLoader();
        }
        return apiClient;
    }

    public ConfigurationLoader getConfigurationLoader() {
        return getApiClient();
    }

    public ConfigurationLoader getConfigProvider() {
        return getApiClient();
    }

    public ConnectionController getAnalyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = new ConnectionController();
        }
        return analyticsTracker;
    }

    // The cast connection, under the names the files use for it.
    public ConnectionController getConnectionController() {
        return getAnalyticsTracker();
    }

    public ConnectionController connectionController() {
        return getAnalyticsTracker();
    }

    public ConnectionController castManager() {
        return getAnalyticsTracker();
    }

    public ConnectionController getCastManager() {
        return getAnalyticsTracker();
    }

    public ConnectionController getTVSessionHandler() {
        return getAnalyticsTracker();
    }

    public ScreenInfo getGeoLocator() {
        if (geoLocator == null) {
            // ScreenInfo reads the screen at construction, so this cached instance keeps the
            // configuration seen on the first call.
            geoLocator = new ScreenInfo(appContext);
        }
        return geoLocator;
    }

    public ScreenInfo getDeviceInfo() {
        return getGeoLocator();
    }

    public ScreenInfo deviceInfo() {
        return getGeoLocator();
    }

    public ScreenInfo display() {
        return getGeoLocator();
    }

    public AnalyticsInitLogger getNetworkClient() {
        if (adService == null) {
            App app = App.instance;
            Objects.requireNonNull(lifecycleHub);
            adService = new AnalyticsInitLogger();
        }
        return adService;
    }

    public TextStyles getAdService() {
        if (statsTracker == null) {
            statsTracker = new TextStyles();
        }
        return statsTracker;
    }

    public ImageLoader getImageCache() {
        if (imageCache == null) {
            // Locking on ImageLoader.class also makes this wait on any other code that locks that
            // class. The inner null check stops two threads that both passed the outer check from
            // each building an instance.
            synchronized (ImageLoader.class) {
                if (imageCache == null) {
                    imageCache = new ImageLoader();
                }
            }
        }
        return imageCache;
    }

    // The files ask for the image loader and the text styles under these names too.
    public ImageLoader imageLoader() {
        return getImageCache();
    }

    public TextStyles textStyles() {
        return getAdService();
    }

    public TextStyles getTextStyles() {
        return getAdService();
    }

    public ImageLoader getImageLoader() {
        return getImageCache();
    }

    public com.facebook.CallbackManager facebookLogin() {
        if (facebookLogin == null) {
            facebookLogin = new com.facebook.CallbackManager();
        }
        return facebookLogin;
    }

    public SdkInitLogger getSdkInitLogger() {
        if (networkClient == null) {
            Objects.requireNonNull(lifecycleHub);
            networkClient = new SdkInitLogger();
        }
        return networkClient;
    }

    public AdTracker getAdTracker() {
        if (adTracker == null) {
            adTracker = new AdTracker();
        }
        return adTracker;
    }

    public PermissionManager getContentCache() {
        if (contentCache == null) {
            contentCache = new PermissionManager();
        }
        return contentCache;
    }

    public PermissionManager getPermissionManager() {
        return getContentCache();
    }

    public PermissionManager permissionManager() {
        return getContentCache();
    }

    public PlaybackHolder getSessionStore() {
        if (sessionStore == null) {
            sessionStore = new PlaybackHolder();
        }
        return sessionStore;
    }

    /**
     * cookieStore is only filled here, on the first call. The factory gets the same
     * PermissionManager that getContentCache hands out elsewhere.
     */
    public PlayerFactory getPlayerFactory() {
        if (playerFactory == null) {
            if (cookieStore == null) {
                Objects.requireNonNull(eventBus);
                cookieStore = new ContentStoreImpl();
            }
            // This local shadows the sessionStore field. It holds the ContentStore, not the
            // PlaybackHolder.
            ContentStore sessionStore = cookieStore;
            PermissionManager contentCache = getContentCache();
            playerFactory = new PlayerFactory(sessionStore, contentCache);
        }
        return playerFactory;
    }

    /**
     * Returns the TaskAnalytics in mainScheduler, not the taskExecutor field.
     */
    public TaskAnalytics getTaskExecutor() {
        if (mainScheduler == null) {
            Objects.requireNonNull(taskExecutor);
            mainScheduler = new TaskAnalytics();
        }
        return mainScheduler;
    }

    public ProductCatalog getProductCatalog() {
        if (productCatalog == null) {
            productCatalog = new ProductCatalog();
        }
        return productCatalog;
    }

    // The user's subscription state is the catalog's.
    public ProductCatalog userManager() {
        return getProductCatalog();
    }

    public BillingManager getBillingManager() {
        if (billingManager == null) {
            billingManager = new BillingManager(getProductCatalog());
        }
        return billingManager;
    }

    // Routing is static (com.prinorix.config.navigation.Navigator); callers that look the navigator
    // up before routing get its class, which is always there.
    public Class<com.prinorix.config.navigation.Navigator> getNavigator() {
        return com.prinorix.config.navigation.Navigator.class;
    }

    // Purchases completed in the app, by content id.
    public PurchaseDataBase getPurchaseStore() {
        if (purchaseDataBase == null) {
            purchaseDataBase = new PurchaseDataBase();
        }
        return purchaseDataBase;
    }

    // The products still to offer are the player factory's.
    public PlayerFactory productManager() {
        return getPlayerFactory();
    }

    // The feature flags of the loaded configuration; all off before it is loaded.
    public app.core.config.model.FeatureFlags getFeatures() {
        return (app.core.config.model.FeatureFlags) app.config.ConfigurationLoader.observeConfiguration()
                .e(app.core.config.model.ConfigData::getFeatureFlags)
                .i(new app.core.config.model.FeatureFlags());
    }

    // The layout part of the loaded configuration; empty before it is loaded.
    public app.core.config.model.LayoutConfig getLayoutSettings() {
        return (app.core.config.model.LayoutConfig) app.config.ConfigurationLoader.observeConfiguration()
                .e(app.core.config.model.ConfigData::getLayout)
                .i(new app.core.config.model.LayoutConfig());
    }

    // The links opened in the app (show://id ...) are recorded by the analytics session.
    public app.tracking.Analytics getLinkTracker() {
        return app.tracking.Analytics.getInstance();
    }

    public ModuleInitLogger getAppModule() {
        if (deviceProfile == null) {
            deviceProfile = new ModuleInitLogger();
        }
        return deviceProfile;
    }

    /**
     * The radio player that reports to the radio screen: the one playing now, or an idle one when
     * the current source is not the radio.
     */
    public app.player.RadioPlayer getRemoteControlHandler() {
        if (app.player.AdManager.getCurrent() instanceof app.player.RadioPlayer) {
            return (app.player.RadioPlayer) app.player.AdManager.getCurrent();
        }
        if (idleRadioPlayer == null) {
            idleRadioPlayer = new app.player.RadioPlayer(appContext);
        }
        return idleRadioPlayer;
    }
}
