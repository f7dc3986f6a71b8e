package app.core.config.model;

import com.google.gson.annotations.SerializedName;

/**
 * Feature flags sent with the configuration.
 */
public class FeatureFlags {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("looping")
    private Boolean looping;

    @SerializedName("show_metadata")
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
