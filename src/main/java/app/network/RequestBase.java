/*
 * Abstract base holding the URI that NetworkCheckTask fetches for a request.
 */
package app.network;

import java.net.URI;

public abstract class RequestBase {
	public URI uri;
}
