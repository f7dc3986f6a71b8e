/*
 * Application lifecycle callbacks that write one Timber debug line for each activity event.
 * ActivityStackTracker and PlaybackLifecycleCallbacks extend it, call super first so the log line
 * comes before their own handling, and then add stack or background tracking.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

public class ActivityLogger implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Timber.d("onActivityCreated %s", activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Timber.d("onActivityDestroyed %s", activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Timber.d("onActivityPaused %s", activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Timber.d("onActivityResumed %s", activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Timber.d("onActivitySaveInstanceState %s", activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Also logs this callback instance, which tells apart several registered subclasses
		// logging the same start.
		Timber.d("onActivityStarted %s %s", activity, this);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		Timber.d("onActivityStopped %s", activity);
	}
}
