/*
 * Replaces the configured pager header shadow color with -1, which as an ARGB color int is opaque
 * white, whenever the owner's dividerSize counts as dark. Otherwise it returns the color
 * unchanged.
 */
package app.ui.sections;

import app.ui.handlers.LabelUtils;

import h.a.i0.g_2;

public final class ColumnIndexMapper implements g_2 {
    public final SectionPagerFragment owner;

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        SectionPagerFragment sectionPagerFragment = this.owner;
        Integer num = (Integer) obj;
        return LabelUtils.isDarkColor(sectionPagerFragment.dividerSize) ? -1 : num.intValue();
    }

    public ColumnIndexMapper(SectionPagerFragment sectionPagerFragment) {
        this.owner = sectionPagerFragment;
    }
}
