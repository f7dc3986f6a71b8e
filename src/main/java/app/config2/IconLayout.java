/*
 * Holds one icon's name with its x/y position and width/height as boxed floats, each bound to a
 * config key; every getter returns the stored value, null when never set.
 */
package app.config2;

import app.config2.ConfigKey;

import java.io.Serializable;

public final class IconLayout extends ConfigBase implements Serializable {
    @ConfigKey("height") private Float height;
    @ConfigKey("icon") private String icon;
    @ConfigKey("width") private Float width;
    @ConfigKey("x") private Float x;
    @ConfigKey("y") private Float y;

    public Float getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public Float getWidth() {
        return width;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }
}
