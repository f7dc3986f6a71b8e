/*
 * Consumer bound to an activity and a flag that decides how a received Section opens. A video
 * section opens as a child VideoSectionFragment titled by the section, and the activity's video
 * header is then updated, unless the flag asks for direct display. Every other case pops any
 * BaseAssetsFragment and opens the section normally.
 */
package app.navigation;

import app.config2.Section;
import app.tv.detail.VideoSectionFragment;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class ContentOpenConsumer implements d_2 {
    public final CODESMainActivity activity;
    public final boolean showDirectly;

    public ContentOpenConsumer(boolean bl, CODESMainActivity cODESMainActivity) {
        this.showDirectly = bl;
        this.activity = cODESMainActivity;
    }

    @Override
    public final void accept(Object object) {
        boolean showDirectly = this.showDirectly;
        CODESMainActivity activity = this.activity;
        Section section = (Section)object;
        if (section.isVideoSection() && !showDirectly) {
            activity.openAsChildFragment(VideoSectionFragment.newInstance(section), section.getTitle());
            activity.updateVideoHeader(section);
            return;
        }
        activity.popFragmentIfPresent("BaseAssetsFragment");
        activity.openSection(section);
    }
}
