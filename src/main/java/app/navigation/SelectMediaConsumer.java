/*
 * Passes a Section to the video header update of the activity given at construction; inputs that
 * are not a Section throw ClassCastException.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import app.config2.Section;

import h.a.i0.d_2;

/**
 * Passes a section to the activity's section video header
 */
public final class SelectMediaConsumer implements d_2 {

    public final CODESMainActivity activity;

    public SelectMediaConsumer(CODESMainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void accept(Object rootSection) {
        activity.updateSectionVideoHeader((Section) rootSection);
    }
}
