package app.config2;

import java.util.HashMap;
import java.util.Map;

/**
 * What a request to the app's server is made of: its endpoint, method, parameters, headers and
 * body. An implementation overrides the parts it has; the others are empty.
 */
public interface RequestOptions {

    String getMethod();

    default String getEndpoint() {
        return "";
    }

    default Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * The parameters to send; the same as {@link #getParams()} unless overridden.
     */
    default Map<String, String> getParameters() {
        return getParams();
    }

    default Map<String, String> getFileParameters() {
        return new HashMap<>();
    }

    default Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isCacheable() {
        return false;
    }

    default String getBody() {
        return "";
    }
}
