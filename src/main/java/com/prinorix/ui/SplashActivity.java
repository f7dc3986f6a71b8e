package com.prinorix.ui;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.init.InitializationService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.events.ConfigEvent;
import app.navigation.SplashLaunchRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launcher. Binds InitializationService, which builds the app's services through StartupTask
 * and AppInitializer, then SplashLaunchRunnable opens the main activity.
 */
public class SplashActivity extends Activity implements InitializationService.Callback {
    public static final String EXTRA_CLEAR_TASK = "clear_task";

    // Set once the initialization ran (also when it failed) and the configuration request ended,
    // read by SplashLaunchRunnable.
    public final AtomicBoolean ready = new AtomicBoolean();
    public boolean launched = false;
    public boolean clearTask = false;
    public boolean bound = false;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((InitializationService.LocalBinder) binder).getService().initialize(SplashActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Opens the splash as a launcher start, so it goes on to the main activity once the app is
     * initialized.
     */
    public static void launch(Activity activity) {
        activity.startActivity(launchIntent(activity, false));
    }

    /**
     * Starts the app over from the splash (after a logout or a subscription), clearing the
     * activities above the new main activity.
     */
    public static void restart(Activity activity) {
        activity.startActivity(launchIntent(activity, true));
        activity.finish();
    }

    public static Intent launchIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra(EXTRA_CLEAR_TASK, clearTask);
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearTask = getIntent().getBooleanExtra(EXTRA_CLEAR_TASK, false);
        // a deep link waits in the queue, where the configuration's resolveDeepLink takes it
        Navigator.setPendingAction(getIntent().getDataString());
        bound = bindService(new Intent(this, InitializationService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Called by StartupTask on its worker thread. On the main thread the server's configuration is
     * then asked for; the hand-off waits for its ConfigEvent.
     */
    public void onInitializationComplete() {
        handler.post(() -> {
            if (!App.instance.initialized.get()) {
                // no API client to ask with: the main activity sends the user back here
                onConfigEvent(null);
                return;
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            App.instance.services.getConfigurationLoader().requestImageConfig();
        });
    }

    /**
     * The configuration is merged (or could not be had: the bundled settings stay); the main
     * activity can open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(ConfigEvent event) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ready.set(true);
        handler.post(new SplashLaunchRunnable(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
