package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The toolbar of a section: its title and the buttons on its left and right sides.
 */
public class SectionToolBar implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("left_buttons")
    private List<ToolButton> leftButtons;

    @SerializedName("right_buttons")
    private List<ToolButton> rightButtons;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null when the toolbar has no left side.
     */
    public List<ToolButton> getLeftButtons() {
        return leftButtons;
    }

    /**
     * Null when the toolbar has no right side.
     */
    public List<ToolButton> getRightButtons() {
        return rightButtons;
    }
}
