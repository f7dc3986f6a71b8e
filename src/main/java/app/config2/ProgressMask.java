package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The mask drawn over a toolbar button's icon to show progress: its colour and opacity.
 */
public class ProgressMask implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("alpha")
    private Float alpha;

    public String getColor() {
        return color;
    }

    public Float getAlpha() {
        return alpha;
    }
}
