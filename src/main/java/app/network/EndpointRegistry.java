package app.network;

import app.config2.RequestOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * The server endpoints by name ("get_section", "playlists_add" ...), as the configuration names
 * them. A name the configuration has not defined is sent as a POST to a path of the same name.
 */
public class EndpointRegistry {
    public final Map<String, RequestOptions> endpoints = new HashMap<>();

    public RequestOptions find(String name) {
        RequestOptions options = endpoints.get(name);
        return options != null ? options : new Definition(name, "POST");
    }

    public void putAll(Map<String, ? extends RequestOptions> definitions) {
        if (definitions != null) {
            endpoints.putAll(definitions);
        }
    }

    /**
     * An endpoint with no parameters or files of its own.
     */
    public static class Definition implements RequestOptions {
        public final String endpoint;
        public final String method;

        public Definition(String endpoint, String method) {
            this.endpoint = endpoint;
            this.method = method;
        }

        @Override
        public Map<String, String> getParameters() {
            return new HashMap<>();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public Map<String, String> getFileParameters() {
            return new HashMap<>();
        }

        @Override
        public String getEndpoint() {
            return endpoint;
        }

        @Override
        public String getMethod() {
            return method;
        }
    }
}
