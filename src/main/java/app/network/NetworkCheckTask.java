package app.network;

import android.os.Handler;

import java.net.URI;
import java.util.concurrent.Callable;
import timber.log.Timber;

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
			// A failed request is tried once more before its result is delivered
			NetworkUtils.CallbackRunnable result = fetch(uri);
			if (result.resultCode != 200) {
				result = fetch(uri);
			}
			return handler.post(result);
		}
		URI uri = request.uri;
		return handler.post(fetch(uri));
	}

	/**
	 * Requests the URI and keeps the status code and the reply for the request's callback; a
	 * request that cannot be made is answered with result code 0.
	 */
	private NetworkUtils.CallbackRunnable fetch(URI uri) {
		NetworkUtils.CallbackRunnable result = new NetworkUtils.CallbackRunnable(request, 0);
		java.net.HttpURLConnection connection = null;
		try {
			connection = (java.net.HttpURLConnection) uri.toURL().openConnection();
			result.resultCode = connection.getResponseCode();
			try (java.io.InputStream in = connection.getInputStream()) {
				result.response = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			}
		} catch (java.io.IOException e) {
			Timber.e(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}
}
