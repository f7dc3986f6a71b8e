package app.core.events;

import app.core.api.responses.ConfigResponse;

/**
 * Posted when a configuration request ends: with the response, or with null when no configuration
 * could be had (no network, a failed request).
 */
public class ConfigEvent {

    public final ConfigResponse response;

    public ConfigEvent(ConfigResponse response) {
        this.response = response;
    }
}
