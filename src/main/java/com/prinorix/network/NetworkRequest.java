package com.prinorix.network;

import app.network.RequestBase;

/**
 * A request that NetworkCheckTask runs off the main thread: the caller sets its uri, and the
 * result code is handed back through NetworkUtils.CallbackRunnable.
 */
public class NetworkRequest extends RequestBase {
}
