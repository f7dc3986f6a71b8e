package app.tv.detail;

import app.ui.handlers.LabelUtils;
import h.a.i0.g_2;

/**
 * Resolves a footer label (a plain text or a string resource name) against the fragment's context.
 */
public final class FooterLabelMapper implements g_2 {
    public final TvSectionFragment fragment;

    public FooterLabelMapper(TvSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(final Object text) {
        return LabelUtils.resolveText(this.fragment.n0(), (String) text);
    }
}
