package app.config2;

import com.google.gson.annotations.SerializedName;

import h.a.s;

import java.io.Serializable;

/**
 * The look of a toolbar button while a user is signed in: the user's profile image in a rounded,
 * bordered icon, with its badges.
 */
public class MediaButton implements Serializable {

    @SerializedName("icon")
    private String icon;

    @SerializedName("corner_radius")
    private Integer cornerRadius;

    @SerializedName("icon_color")
    private String iconColor;

    @SerializedName("icon_alpha")
    private Float iconAlpha;

    /**
     * Set when the button shows the signed-in user's profile image.
     */
    @SerializedName("profile_image")
    private String profileImage;

    @SerializedName("image")
    private IconLayout image;

    @SerializedName("notification")
    private NotificationBadge notification;

    @SerializedName("icon_text")
    private IconText iconText;

    public String getIcon() {
        return icon;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getIconColor() {
        return iconColor;
    }

    public Float getIconAlpha() {
        return iconAlpha;
    }

    public String getProfileImage() {
        return profileImage;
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
}
