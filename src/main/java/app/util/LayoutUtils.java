package app.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and margin/padding helpers for views laid out in code.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * The display width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Margins in pixels; views without margin layout params are left as they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * The same padding in pixels on every side.
     */
    public static void setPadding(View view, int padding) {
        if (view != null) {
            view.setPadding(padding, padding, padding, padding);
        }
    }
}
