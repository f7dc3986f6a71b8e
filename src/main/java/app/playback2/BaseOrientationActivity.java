/*
 * Sets the screen orientation to follow the activity lifecycle: landscape when the activity is
 * created and on each resume, portrait on each pause. Every change goes through updateOrientation,
 * which logs the requested value and applies it only when the API level and device checks pass.
 */
package app.playback2;

import android.os.Build;
import android.os.Bundle;

import com.prinorix.app.App;

import app.core.navigation.BaseActivity;
import timber.log.Timber;

public abstract class BaseOrientationActivity extends BaseActivity {
    /**
     * All three lifecycle callbacks go through this method, and it logs every call even when the
     * request is skipped.
     */
    public final void updateOrientation(int orientation) {
        Timber.d("updateOrientation %s", orientation);
        // Below API 27, or on a tablet, the request is ignored and the
        // orientation stays as it is.
        if (Build.VERSION.SDK_INT >= 27 && !App.instance.serviceLocator.getDeviceInfo().isTablet()) {
            setRequestedOrientation(orientation);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Timber.d("onCreate");
        updateOrientation(6);   // SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        updateOrientation(7);   // SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        updateOrientation(6);   // SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
