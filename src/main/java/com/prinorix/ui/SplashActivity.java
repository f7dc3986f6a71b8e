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

import com.prinorix.init.InitializationService;

import app.navigation.SplashLaunchRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launcher. Binds InitializationService, which builds the app's services through StartupTask
 * and AppInitializer, then SplashLaunchRunnable opens the main activity.
 */
public class SplashActivity extends Activity implements InitializationService.Callback {
    public static final String EXTRA_CLEAR_TASK = "clear_task";

    // Set once the initialization ran (also when it failed), read by SplashLaunchRunnable.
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
        bound = bindService(new Intent(this, InitializationService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Called by StartupTask on its worker thread; the hand-off runs on the main thread.
     */
    public void onInitializationComplete() {
        ready.set(true);
        handler.post(new SplashLaunchRunnable(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
