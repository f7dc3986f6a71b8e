package app.config2;

import e.i.e.a0.c_2;

import java.io.Serializable;

/**
 * One reaction: its colour, and its icon before and after the user picks it.
 */
public class ReactionOption implements Serializable {

    @c_2("color")
    private String color;

    @c_2("icon")
    private String icon;

    @c_2("active_icon")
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
