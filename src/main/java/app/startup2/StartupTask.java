/*
 * Runs app initialization and then tells the splash screen it is done. It builds an AppInitializer
 * for the service's App and logs any Exception through Timber instead of letting it escape.
 * Because the callback is cast to SplashActivity, any other Callback implementation throws
 * ClassCastException there.
 */
package app.startup2;

import android.app.Service;

import com.prinorix.app.App;
import com.prinorix.init.InitializationService;
import com.prinorix.ui.SplashActivity;

import app.startup.AppInitializer;
import timber.log.Timber;

public final class StartupTask implements Runnable {
    public final InitializationService service;
    public final InitializationService.Callback activityCallback;

    public StartupTask(InitializationService initializationService, InitializationService.Callback callback) {
        this.service = initializationService;
        this.activityCallback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Service service = this.service;
        InitializationService.Callback callback = this.activityCallback;
        App application = (App) service.getApplication();
        try {
            new AppInitializer(application).initialize();
        } catch (Exception e) {
            // Only Exception is caught, so an Error still propagates, but the finally block runs
            // first.
            Timber.e(e);
        } finally {
            // the splash screen is told in any case, also when initialization failed
            ((SplashActivity) callback).onInitializationComplete();
        }
    }
}
