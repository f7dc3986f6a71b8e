// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory under its obfuscated name e.i.b.b.r0.q.
package e.i.b.b.r0;

import java.util.HashMap;
import java.util.Map;

public final class q implements i_2.a {
    public final String userAgent;
    public final Object listener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;

    public q(String userAgent, Object listener, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /**
     * Only User-Agent is passed on; the stored timeouts and redirect flag, which ExoPlayer
     * applies, go nowhere.
     */
    @Override
    public Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }
}
