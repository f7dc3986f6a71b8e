package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An icon with its text, as a button or a section option shows them.
 */
public class IconText implements Serializable {

    @SerializedName("icon")
    private String icon;

    @SerializedName("text")
    private String text;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }
}
