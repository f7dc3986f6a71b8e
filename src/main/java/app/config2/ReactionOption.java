package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One reaction: its colour, and its icon before and after the user picks it.
 */
public class ReactionOption implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("icon")
    private String icon;

    @SerializedName("active_icon")
    private String activeIcon;

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getActiveIcon() {
        return activeIcon;
    }
}
