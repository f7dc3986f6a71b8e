package app.core.config.model;

import e.i.e.a0.c_2;

/**
 * Feature flags sent with the configuration.
 */
public class FeatureFlags {

    @c_2("enabled")
    private Boolean enabled;

    @c_2("looping")
    private Boolean looping;

    @c_2("show_metadata")
    private Boolean showMetadata;

    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    /** Whether featured carousels wrap around from the last item to the first. */
    public boolean isLooping() {
        return looping != null && looping;
    }

    /** Whether a show's page adds the show's metadata under its description. */
    public boolean isShowMetadataEnabled() {
        return showMetadata != null && showMetadata;
    }
}
