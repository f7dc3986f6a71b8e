package app.config2;

import e.i.e.a0.c_2;

import h.a.s;

import java.io.Serializable;

/**
 * The look of a toolbar button while a user is signed in: the user's profile image in a rounded,
 * bordered icon, with its badges.
 */
public class MediaButton implements Serializable {

    @c_2("icon")
    private String icon;

    @c_2("corner_radius")
    private Integer cornerRadius;

    @c_2("icon_color")
    private String iconColor;

    @c_2("icon_alpha")
    private Float iconAlpha;

    /**
     * Set when the button shows the signed-in user's profile image.
     */
    @c_2("profile_image")
    private String profileImage;

    @c_2("image")
    private IconLayout image;

    @c_2("notification")
    private NotificationBadge notification;

    @c_2("icon_text")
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
