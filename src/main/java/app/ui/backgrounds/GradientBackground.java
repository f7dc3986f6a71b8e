package app.ui.backgrounds;

import android.graphics.drawable.GradientDrawable;

/**
 * Vertical gradient through the given colors, from the top edge to the bottom edge.
 */
public class GradientBackground extends GradientDrawable {
    public GradientBackground(int[] colors) {
        super(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
