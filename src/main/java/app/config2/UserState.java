package app.config2;

import com.prinorix.config.model.LinearConfig;
import e.e.k.cue.ProductCue;
import com.google.gson.annotations.SerializedName;
import social.content.ContentEntry;
import social.feed.CategoryPost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A state of the user sent with the configuration (a subscription, a free-to-play offer, an access
 * level). A section with an access key is shown only while the user state of that key is active.
 */
public class UserState implements Serializable {

    @SerializedName("key")
    private String key;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("subscribed")
    private Boolean subscribed;

    @SerializedName("products")
    private List<ProductCue> products;

    @SerializedName("purchase")
    private Purchase purchase;

    @SerializedName("local_notifications")
    private LocalNotificationConfig notificationConfig;

    @SerializedName("play_quota")
    private Integer playQuota;

    @SerializedName("cooldown_seconds")
    private Integer cooldownSeconds;

    @SerializedName("max_per_session")
    private Integer maxPerSession;

    @SerializedName("post_options")
    private List<ContentEntry> postOptions;

    @SerializedName("category_selection")
    private CategoryPost categorySelection;

    // the linear channel offer of the "linear" state: its sections and the item to open first
    @SerializedName("linear")
    private LinearConfig linearConfig;

    public String getKey() {
        return key;
    }

    public boolean isActive() {
        return active != null && active;
    }

    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    public boolean isSubscribed() {
        return subscribed != null && subscribed;
    }

    /**
     * A state is valid once it names its key.
     */
    public boolean isValid() {
        return key != null;
    }

    /**
     * Never null: a state without products gives an empty list.
     */
    public List<ProductCue> getProducts() {
        return products != null ? products : new ArrayList<>();
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public LocalNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * Null when absent, so callers can apply their own default.
     */
    public Integer getPlayQuota() {
        return playQuota;
    }

    public int getCooldownSeconds() {
        return cooldownSeconds != null ? cooldownSeconds : 0;
    }

    public int getMaxPerSession() {
        return maxPerSession != null ? maxPerSession : 0;
    }

    public List<ContentEntry> getPostOptions() {
        return postOptions != null ? postOptions : new ArrayList<>();
    }

    /**
     * The selected category, absent when none is selected.
     */
    public h.a.s<CategoryPost> getCategorySelection() {
        return h.a.s.g(categorySelection);
    }

    /**
     * Null when the state carries no linear offer.
     */
    public LinearConfig getLinearConfig() {
        return linearConfig;
    }
}
