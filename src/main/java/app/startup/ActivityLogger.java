package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import o.a.a;

/**
 * Logs every activity lifecycle event with the activity. Subclasses call super first so the log
 * line is never lost.
 */
public class ActivityLogger implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		a.d.a("onActivityCreated %s", new Object[]{activity});
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		a.d.a("onActivityDestroyed %s", new Object[]{activity});
	}

	@Override
	public void onActivityPaused(Activity activity) {
		a.d.a("onActivityPaused %s", new Object[]{activity});
	}

	@Override
	public void onActivityResumed(Activity activity) {
		a.d.a("onActivityResumed %s", new Object[]{activity});
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		a.d.a("onActivitySaveInstanceState %s", new Object[]{activity});
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Started also logs this callbacks object, to tell registered instances apart.
		a.d.a("onActivityStarted %s %s", new Object[]{activity, this});
	}

	@Override
	public void onActivityStopped(Activity activity) {
		a.d.a("onActivityStopped %s", new Object[]{activity});
	}
}
