/*
 * Runnable whose body runs while holding the monitor of NetworkUtils.lock.
 */
package app.network;

public class ConnectivityRunnable implements Runnable {
	@Override
	public void run() {
		synchronized (NetworkUtils.lock) {
			throw new RuntimeException("Stub!");
		}
	}
}
