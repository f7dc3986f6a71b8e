/*
 * Supplies a request with no headers or parameters, an empty body and the GET method, marked not
 * cacheable; each map getter builds a fresh empty HashMap.
 */
package app.config2;

import java.util.HashMap;
import java.util.Map;

public class DefaultRequest implements RequestOptions {
    @Override public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override public boolean isCacheable() {
        return false;
    }

    @Override public String getBody() {
        return "";
    }

    @Override public String getMethod() {
        return "GET";
    }
}
