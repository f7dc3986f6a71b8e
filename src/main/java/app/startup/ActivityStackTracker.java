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
		// Pops the newest entry whatever activity was destroyed; the empty check avoids
		// EmptyStackException.
		if (!this.activityStack.isEmpty()) {
			this.activityStack.pop();
		}
	}
}
