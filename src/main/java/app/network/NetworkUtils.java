/*
 * Reports whether the device has a network and delivers fetched results back to the update check.
 * NetworkCheckTask calls isNetworkAvailable, fetches the request URI, and posts a CallbackRunnable
 * to a Handler. That runnable then passes the reply to UpdateChecker.
 */
package app.network;

import android.net.ConnectivityManager;

import com.prinorix.app.App;
import e.e.z.ui.update.UpdateChecker;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class NetworkUtils {
	/**
	 * Shared monitor that ConnectivityRunnable synchronizes on.
	 */
	public static volatile ConnectionBase lock;
	public static ExecutorService executor;

	public static boolean isNetworkAvailable() {
		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
		ConnectivityManager manager = (ConnectivityManager) App.instance.getSystemService("connectivity");

		if (manager != null && manager.getActiveNetworkInfo() != null) {
			try {
				return manager.getActiveNetworkInfo().isConnectedOrConnecting();
			} catch (RuntimeException e) {
				// A runtime failure while reading the network state counts as offline rather than
				// propagating.
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Result code 0 means no network or a failed fetch, and 200 means success. Both call
	 * checkVersion with the response, which can be null for code 0, while any other code only
	 * null-checks the callback. The casts throw ClassCastException unless the callback is an
	 * UpdateChecker.CheckCallback.
	 */
	public static class CallbackRunnable implements Runnable {
		public int resultCode = -1;
		public RequestBase callback;
		public String response;

		public CallbackRunnable(RequestBase callback, int resultCode) {
			this.callback = callback;
			this.resultCode = resultCode;
		}

		@Override
		public void run() {
			RequestBase callback = this.callback;
			if (callback != null) {
				int resultCode = this.resultCode;
				if (resultCode != 0) {
					if (resultCode != 200) {
						Objects.requireNonNull((UpdateChecker.CheckCallback) callback);
					} else {
						UpdateChecker.checkVersion(((UpdateChecker.CheckCallback) callback).outer, response);
					}
				} else {
					UpdateChecker.checkVersion(((UpdateChecker.CheckCallback) callback).outer, response);
				}
				// Clearing the callback makes any later run of the same instance do nothing.
				this.callback = null;
				this.resultCode = -1;
			}
		}
	}
}
