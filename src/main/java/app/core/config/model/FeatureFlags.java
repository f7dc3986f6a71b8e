package app.core.config.model;

import e.i.e.a0.c_2;

/**
 * Feature flags sent with the configuration.
 */
public class FeatureFlags {

    @c_2("enabled")
    private Boolean enabled;

    public boolean isEnabled() {
        return enabled != null && enabled;
    }
}
