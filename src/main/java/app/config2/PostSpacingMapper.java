package app.config2;

import app.ui.handlers.LabelUtils;

/**
 * Converts a configured post spacing from dp to pixels.
 */
public final class PostSpacingMapper implements h.a.i0.g_2<Integer, Integer> {

    public static final PostSpacingMapper INSTANCE = new PostSpacingMapper();

    @Override
    public final Integer apply(Integer o) {
        return LabelUtils.dpToPx(o);
    }
}
