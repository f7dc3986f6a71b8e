package app.config2;

import e.i.e.a0.c_2;

import java.io.Serializable;

/**
 * An icon with its text, as a button or a section option shows them.
 */
public class IconText implements Serializable {

    @c_2("icon")
    private String icon;

    @c_2("text")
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
