package app.config2;

import e.i.e.a0.c_2;

import java.io.Serializable;

/**
 * The mask drawn over a toolbar button's icon to show progress: its colour and opacity.
 */
public class ProgressMask implements Serializable {

    @c_2("color")
    private String color;

    @c_2("alpha")
    private Float alpha;

    public String getColor() {
        return color;
    }

    public Float getAlpha() {
        return alpha;
    }
}
