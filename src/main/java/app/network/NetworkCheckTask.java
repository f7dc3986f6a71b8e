package app.network;

import android.os.Handler;

import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Meant to run off the main thread; results are delivered through the handler.
 */
public final class NetworkCheckTask implements Callable {
	public final Handler handler;
	public final RequestBase request;
	public final boolean retry;

	public NetworkCheckTask(Handler handler, RequestBase request, boolean retry) {
		this.handler = handler;
		this.request = request;
		this.retry = retry;
	}

	@Override
	public final Object call() {
		Handler handler = this.handler;
		RequestBase request = this.request;
		boolean retry = this.retry;

		// Without a connection the request is answered with result code 0
		if (!NetworkUtils.isNetworkAvailable()) {
			// Returns whether the handler accepted the callback, not the request outcome.
			return handler.post(new NetworkUtils.CallbackRunnable(request, 0));
		}
		if (retry) {
			URI uri = request.uri;
			throw new RuntimeException("Stub!");
		}
		URI uri = request.uri;
		throw new RuntimeException("Stub!");
	}
}
