/*
 * Consumer holding one Section; given the main activity, it pops any BaseAssetsFragment first and
 * then opens the held section in that activity.
 */
package app.navigation;

import app.config2.Section;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class ContentShowConsumer implements d_2 {
    public final Section item;

    public ContentShowConsumer(Section section) {
        this.item = section;
    }

    @Override
    public final void accept(Object object) {
        CODESMainActivity activity = (CODESMainActivity)object;
        activity.popFragmentIfPresent("BaseAssetsFragment");
        activity.openSection(this.item);
    }
}
