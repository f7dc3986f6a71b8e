/*
 * Runnable capturing an activity and a Section; each run calls updateSectionVideoHeader with that
 * section, so the update can be queued and run later.
 */
package app.navigation;

import app.config2.Section;

import com.prinorix.ui.CODESMainActivity;

public final class DeferredItemOpener implements Runnable {
    public final CODESMainActivity activity;
    public final Section item;

    public DeferredItemOpener(CODESMainActivity cODESMainActivity, Section section) {
        this.activity = cODESMainActivity;
        this.item = section;
    }

    @Override
    public final void run() {
        this.activity.updateSectionVideoHeader(this.item);
    }
}
