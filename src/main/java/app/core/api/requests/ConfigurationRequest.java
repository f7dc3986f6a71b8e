package app.core.api.requests;

import app.config2.DefaultRequest;

/**
 * The request for the app's configuration: a plain GET of the configuration endpoint.
 */
public class ConfigurationRequest extends DefaultRequest {

    @Override
    public String getEndpoint() {
        return "get_configuration";
    }
}
