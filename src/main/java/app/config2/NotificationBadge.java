package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The badge a toolbar button shows while there are unseen notifications: its colour.
 */
public class NotificationBadge implements Serializable {

    @SerializedName("color")
    private String color;

    public String getColor() {
        return color;
    }
}
