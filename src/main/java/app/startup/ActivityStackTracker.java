package app.startup;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps component names in creation order, the most recent on top.
 */
public class ActivityStackTracker extends ActivityLogger {
	public Stack<ComponentName> activityStack = new Stack<>();

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		super.onActivityCreated(activity, savedInstanceState);
		this.activityStack.push(activity.getComponentName());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		super.onActivityDestroyed(activity);
		// Removes the most recent entry for the destroyed activity; the index check skips
		// activities that were never tracked.
		int index = this.activityStack.lastIndexOf(activity.getComponentName());
		if (index >= 0) {
			this.activityStack.remove(index);
		}
	}
}
