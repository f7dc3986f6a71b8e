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
    public AnalyticsTracker analyticsTracker;
    public CoppaAnalytics coppaAnalytics;
    public ConfigurationLoader configurationLoader;
    public ConnectionController connectionController;
    public ScreenInfo screenInfo;
    public AnalyticsInitLogger analyticsInitLogger;
    public TextStyles textStyles;
    public volatile ImageLoader imageCache;
    public SdkInitLogger sdkInitLogger;
    public PermissionManager permissionManager;
    public PlaybackHolder playbackHolder;
    public LocalContentManager localContentManager;
    // The user's favourites and playlists are the local content manager's, under the names the
    // files use; AppInitializer sets them with it.
    public LocalContentManager userData, playlistManager, favorites, playlists;
    public PurchaseDataBase purchaseDataBase;
    public DownloadsManager downloadsManager;
    public PlatformInitLogger platformInitLogger;
    public ModuleInitLogger moduleInitLogger;
    public MediaStoreMonitor mediaStore;
    public VastCueManager vastCueManager;
    public ContentStore contentStore;
    public UserSession userSession;
    public AuthStore authStore;
    public PlayerFactory playerFactory;
    public ApiProvider apiClient;
    // The signed-in user's session when the services were built, for requests made outside
    // ApiClient; null when nobody was signed in.
    public Session session;
    // The one connection monitor, under the two names the files use; AppInitializer sets both.
    public ConnectionMonitor connectivity;
    public ConnectionMonitor connectionMonitor;
    public ContentLoader contentLoader;
    public AnalyticsStore analyticsStore;
    public TaskAnalytics taskAnalytics;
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
    public AnalyticsTracker getAnalyticsTracker() {
        if (analyticsTracker == null) {
            Objects.requireNonNull(lifecycleHub);
            analyticsTracker = new AnalyticsTracker();
        }
        return analyticsTracker;
    }

    // The files ask for the one analytics tracker under these names too.
    public AnalyticsTracker getAnalytics() {
        return getAnalyticsTracker();
    }

    public AnalyticsTracker analytics() {
        return getAnalyticsTracker();
    }

    public AnalyticsTracker tracker() {
        return getAnalyticsTracker();
    }

    public AnalyticsTracker getAnalyticsCallback() {
        return getAnalyticsTracker();
    }

    public AnalyticsTracker getCoppaCallback() {
        return getAnalyticsTracker();
    }

    public AnalyticsTracker getCoppaManager() {
        return getAnalyticsTracker();
    }

    public AnalyticsTracker eventRecorder() {
        return getAnalyticsTracker();
    }

    public ConnectionMonitor connectivity() {
        return connectivity;
    }

    public AnalyticsStore getAnalyticsStore() {
        if (analyticsStore == null) {
            App app = App.instance;
            Objects.requireNonNull(lifecycleHub);
            analyticsStore = new AnalyticsStore();
        }
        return analyticsStore;
    }

    public ConfigurationLoader getConfigurationLoader() {
        if (configurationLoader == null) {
            configurationLoader = new ConfigurationLoader();
        }
        return configurationLoader;
    }


    public ConfigurationLoader getConfigProvider() {
        return getConfigurationLoader();
    }

    public ConnectionController getConnectionController() {
        if (connectionController == null) {
            connectionController = new ConnectionController();
        }
        return connectionController;
    }

    // The cast connection, under the names the files use for it.

    public ConnectionController connectionController() {
        return getConnectionController();
    }

    public ConnectionController castManager() {
        return getConnectionController();
    }

    public ConnectionController getCastManager() {
        return getConnectionController();
    }

    public ConnectionController getTVSessionHandler() {
        return getConnectionController();
    }

    public ScreenInfo getDeviceInfo() {
        if (screenInfo == null) {
            // ScreenInfo reads the screen at construction, so this cached instance keeps the
            // configuration seen on the first call.
            screenInfo = new ScreenInfo(appContext);
        }
        return screenInfo;
    }


    public ScreenInfo deviceInfo() {
        return getDeviceInfo();
    }

    public ScreenInfo display() {
        return getDeviceInfo();
    }

    public AnalyticsInitLogger getAnalyticsInitLogger() {
        if (analyticsInitLogger == null) {
            App app = App.instance;
            Objects.requireNonNull(lifecycleHub);
            analyticsInitLogger = new AnalyticsInitLogger();
        }
        return analyticsInitLogger;
    }

    public TextStyles getTextStyles() {
        if (textStyles == null) {
            textStyles = new TextStyles();
        }
        return textStyles;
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
        return getTextStyles();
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
        if (sdkInitLogger == null) {
            Objects.requireNonNull(lifecycleHub);
            sdkInitLogger = new SdkInitLogger();
        }
        return sdkInitLogger;
    }

    public AdTracker getAdTracker() {
        if (adTracker == null) {
            adTracker = new AdTracker();
        }
        return adTracker;
    }

    public PermissionManager getPermissionManager() {
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        return permissionManager;
    }


    public PermissionManager permissionManager() {
        return getPermissionManager();
    }

    public PlaybackHolder getPlaybackHolder() {
        if (playbackHolder == null) {
            playbackHolder = new PlaybackHolder();
        }
        return playbackHolder;
    }

    /**
     * contentStore is only filled here, on the first call. The factory gets the same
     * PermissionManager that getPermissionManager hands out elsewhere.
     */
    public PlayerFactory getPlayerFactory() {
        if (playerFactory == null) {
            if (contentStore == null) {
                Objects.requireNonNull(eventBus);
                contentStore = new ContentStoreImpl();
            }
            playerFactory = new PlayerFactory(contentStore, getPermissionManager());
        }
        return playerFactory;
    }

    public TaskAnalytics getTaskAnalytics() {
        if (taskAnalytics == null) {
            Objects.requireNonNull(taskExecutor);
            taskAnalytics = new TaskAnalytics();
        }
        return taskAnalytics;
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
        if (moduleInitLogger == null) {
            moduleInitLogger = new ModuleInitLogger();
        }
        return moduleInitLogger;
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
