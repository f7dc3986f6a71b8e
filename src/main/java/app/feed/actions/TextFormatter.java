/*
 * Mapping function that colors a string with the base color of the user header holder it was built
 * for; input that is not a string fails the cast.
 */
package app.feed.actions;

import app.ui.handlers.LabelUtils;
import h.a.i0.g_2;

public final class TextFormatter implements g_2 {
    public final UserHeaderHolder holder;

    @Override
    public final Object apply(Object obj) {
        BaseHolder baseHolder = holder;

        return LabelUtils.colorize((String) obj, baseHolder.baseColor);
    }

    public TextFormatter(UserHeaderHolder userHeaderHolder) {
        this.holder = userHeaderHolder;
    }
}
