/*
 * Turns each Section into a d.i.k.b built from its title and icon for the pager header. The title
 * is uppercased in the default locale when the owner's uppercaseTitles flag is set.
 */
package app.ui.sections;

import d.i.k.b;

import app.config2.Section;

import h.a.i0.g_2;

public final class SectionTitleMapper implements g_2 {
    public final SectionPagerFragment owner;

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        SectionPagerFragment sectionPagerFragment = this.owner;
        Section section = (Section) obj;
        return new b(sectionPagerFragment.uppercaseTitles ? section.getTitle().toUpperCase() : section.getTitle(), section.getIcon());
    }

    public SectionTitleMapper(SectionPagerFragment sectionPagerFragment) {
        this.owner = sectionPagerFragment;
    }
}
