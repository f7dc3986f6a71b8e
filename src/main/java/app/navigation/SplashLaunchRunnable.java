/*
 * Runnable that ends the splash screen. When the splash was started with a launcher or leanback
 * launcher category, or with intent data, it may start the main activity and finish the splash.
 * Any other start sends a FullRefreshEvent through c_2.b().g and finishes the splash.
 */
package app.navigation;

import android.content.Intent;
import android.os.Build;

import app.events.FullRefreshEvent;
import app.tracking.Analytics;

import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import java.util.Objects;

import n.c.a.c_2;

import timber.log.Timber;

public final class SplashLaunchRunnable implements Runnable {
    public final SplashActivity splash;

    public SplashLaunchRunnable(SplashActivity splashActivity) {
        this.splash = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.splash;
        Timber.d("openMainActivity");
        Objects.requireNonNull(Analytics.getInstance());
        Build.MANUFACTURER.toLowerCase().contains("tcl");
        if (splashActivity.getIntent().getCategories() != null && (splashActivity.getIntent().getCategories().contains("android.intent.category.LAUNCHER") || splashActivity.getIntent().getCategories().contains("android.intent.category.LEANBACK_LAUNCHER")) || splashActivity.getIntent().getData() != null) {
            // launched is set right after starting, so a second run does nothing; while ready is
            // false, this run returns without finishing the splash.
            if (!splashActivity.launched && splashActivity.ready.get()) {
                Intent intent = new Intent(splashActivity.getApplicationContext(), CODESMainActivity.class);
                // The flag value passed here depends on clearTask.
                intent.setFlags(splashActivity.clearTask ? 335544320 : 268435456);
                splashActivity.getApplicationContext().startActivity(intent);
                splashActivity.launched = true;
                splashActivity.finish();
            }
            return;
        }
        c_2.b().g(new FullRefreshEvent());
        splashActivity.finish();
    }
}
