package app.config2;

import com.google.gson.annotations.SerializedName;

import h.a.s;

import java.io.Serializable;

/**
 * A button of a section's toolbar: its title, icon and image, the badges drawn over it, and the
 * link it opens. While a user is signed in, the profile button and the session action take the
 * place of the plain look and link.
 */
public class ToolButton implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("icon_color_filter")
    private String iconColorFilter;

    @SerializedName("image")
    private IconLayout image;

    @SerializedName("notification")
    private NotificationBadge notification;

    @SerializedName("icon_text")
    private IconText iconText;

    @SerializedName("progress_mask")
    private ProgressMask progressMask;

    @SerializedName("profile_button")
    private MediaButton profileButton;

    @SerializedName("session_action")
    private Action sessionAction;

    @SerializedName("url")
    private String defaultUrl;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColorFilter() {
        return iconColorFilter;
    }

    public s<IconLayout> getImage() {
        return s.g(image);
    }

    public s<NotificationBadge> getNotification() {
        return s.g(notification);
    }

    public s<IconText> getIconText() {
        return s.g(iconText);
    }

    public s<ProgressMask> getProgressMask() {
        return s.g(progressMask);
    }

    /**
     * Null for a button that looks the same with and without a session.
     */
    public MediaButton getProfileButton() {
        return profileButton;
    }

    /**
     * Null for a button that opens its default link with and without a session.
     */
    public Action getSessionAction() {
        return sessionAction;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    /**
     * The link a button opens while a user is signed in.
     */
    public static class Action implements Serializable {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
