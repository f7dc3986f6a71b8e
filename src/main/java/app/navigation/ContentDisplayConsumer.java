/*
 * Consumer bound to one main activity that opens each Section it receives in that activity; any
 * argument that is not a Section fails the cast.
 */
package app.navigation;

import app.config2.Section;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class ContentDisplayConsumer implements d_2 {
    public final CODESMainActivity activity;

    public ContentDisplayConsumer(CODESMainActivity cODESMainActivity) {
        this.activity = cODESMainActivity;
    }

    @Override
    public final void accept(Object object) {
        this.activity.openSection((Section)object);
    }
}
