package app.network.request;

import android.net.Uri;

import app.ui.config.settings.Session;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One call to the server: method, endpoint URL, headers and the parameters the caller fills in.
 * ContentLoader.createRequest builds it from an endpoint's RequestOptions; ApiClient.prepareRequest
 * adds the session and the "sign" parameter; ContentLoader.execute sends it.
 */
public class ApiRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers;
    public final Map<String, String> params = new LinkedHashMap<>();
    // Sent in the URL's query whatever the method, such as a form's token.
    public final Map<String, String> urlParams = new LinkedHashMap<>();
    // Parameter name to file path, sent as multipart parts.
    public final Map<String, String> fileParams = new LinkedHashMap<>();
    public boolean authenticated;
    // Set by ApiClient.prepareRequest when a user is signed in; signs the request.
    public Session session;

    public ApiRequest(String method, String url, Map<String, String> headers) {
        this.method = method == null ? "GET" : method;
        this.url = url;
        this.headers = headers == null ? new LinkedHashMap<>() : headers;
    }

    /**
     * A null value is left out.
     */
    public void addParam(String name, Object value) {
        if (value != null) {
            params.put(name, String.valueOf(value));
        }
    }

    /**
     * Sends the set as one comma separated value.
     */
    public void putSet(String name, Set<?> values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(value);
        }
        params.put(name, joined.toString());
    }

    /**
     * The endpoint URL with every parameter in the query (the URL parameters first), as a GET
     * sends it.
     */
    public Uri getUri() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
