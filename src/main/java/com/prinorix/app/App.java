package com.prinorix.app;

import android.app.Application;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import app.content.model.Show;
import app.content.model.UserProfile;
import app.content.model.Video;
import com.prinorix.event.ResetSectionsEvent;
import app.playback.SessionState;
import app.services.ServiceLocator;
import app.startup.ActivityStackTracker;
import app.startup.PlaybackLifecycleCallbacks;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The manifest's Application. Holds the one ServiceLocator, and the state that screens, player and
 * cast share while the process lives.
 */
public class App extends Application {
    public static App instance;

    /**
     * Set by AppInitializer once every service is built. The main activity sends the user back to
     * the splash while it is unset.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();

    public ServiceLocator services;
    // The files reach the same locator under these names too; each holds the object in services.
    public ServiceLocator serviceLocator, components, component, appComponent, locator, config,
            core, platform, factory, dependencies, managers, manager, dataManager;

    /**
     * Registered in onCreate. PlaybackServiceImpl reaches it through AppServiceMapper to hear when
     * the app goes to the background and comes back.
     */
    public PlaybackLifecycleCallbacks lifecycleCallbacks;
    public ActivityStackTracker activityStack;

    // Cleared by the main activity after its first start.
    public boolean firstStart = true;
    public boolean extendedMode = false;
    public Show currentShow;
    public Video currentVideo;
    public String currentFileUrl;
    // The playback URL of the last video that failed.
    public String playbackUrl;
    public String userAgent;
    // The last player failure, logged and cleared by PlaybackController when it gives up on a video.
    public Throwable lastPlaybackException;
    public String lastFailure;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        services = new ServiceLocator(this);
        serviceLocator = components = component = appComponent = locator = config = core = platform
                = factory = dependencies = managers = manager = dataManager = services;
        // Built now rather than at the first sign-in, so that it hears that sign-in's LoginEvent.
        services.authSession = new app.core.auth.AuthSession();
        userAgent = getPackageName() + " (Linux;Android " + Build.VERSION.RELEASE + ")";
        // The bundled settings (default_settings.plist) first: AppInitializer builds the content
        // loader from them, and the server's configuration is merged over them later.
        services.getConfigurationLoader().initSettings(this);

        lifecycleCallbacks = new PlaybackLifecycleCallbacks();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        activityStack = new ActivityStackTracker();
        registerActivityLifecycleCallbacks(activityStack);
    }

    /**
     * The signed-in user's token, or null while nobody is signed in.
     */
    public String getUserToken() {
        UserProfile profile = SessionState.INSTANCE.d();
        return profile != null ? profile.getAuthToken() : null;
    }

    // Not getUserId: Context already has a hidden getUserId() returning int.
    public String getUserUid() {
        UserProfile profile = SessionState.INSTANCE.d();
        return profile != null ? profile.getUid() : null;
    }

    /**
     * Drops the signed-in user and the permissions of the account; the screens reload when they
     * get the refresh event.
     */
    public void logout() {
        SessionState.startSession(null);
        services.permissionManager().refreshPermissions(Collections.emptySet());
    }

    public void onLogoutExecuted() {
        logout();
    }

    /**
     * ConfigurationLoader calls this at each start before it refreshes the catalog: the account
     * kept from an earlier start has its permissions loaded; what follows a load (the ConfigEvent,
     * the deep link) the loader does itself.
     */
    public void onConfigurationLoaded() {
        services.permissionManager().refreshPermissions(Collections.emptySet());
    }

    // After a purchase or a sign-in the screens reload the user with what they show.
    public void refreshUser() {
        n.c.a.c_2.b().g(new ResetSectionsEvent());
    }

    public void refreshState() {
        refreshUser();
    }

    public void loadUser() {
        refreshUser();
    }

    /**
     * The data sources the player reads media through: HTTP with the app's user agent; the
     * bandwidth meter, when given, hears of each transfer.
     */
    public e.i.b.b.r0.i_2.a buildDataSourceFactory(e.i.b.b.r0.m_2 bandwidthMeter) {
        return new e.i.b.b.r0.q(userAgent, bandwidthMeter, 8000, 8000, true);
    }

    public Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }
}
