package app.feed.actions;

import h.a.i0.g_2;

/**
 * Formats a value as a path below the template
 */
public final class PathFormatter implements g_2 {
    public final String template;

    public PathFormatter( String template) {
        this.template = template;
    }

    @Override
    public final Object apply(Object o) {
        // Joins with a slash, e.g. "feed" and 42 give "feed/42"; null gives "feed/null".
        return String.format("%1$s/%2$s", template, o);
    }
}
