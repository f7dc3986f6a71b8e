/*
 * Consumer holding a section index; given the main activity, it opens the configured section at
 * that index. Sections are read afresh from ConfigurationLoader on every call. An index at or
 * beyond the list size is ignored, so with three sections, index 3 does nothing.
 */
package app.navigation;

import app.config.ConfigurationLoader;
import app.config2.Section;
import com.prinorix.event.ResetSectionsEvent;

import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import h.a.i0.d_2;

import java.util.List;

import n.c.a.c_2;

public final class ListItemSelectConsumer implements d_2 {
    public final int index;

    public ListItemSelectConsumer(int n) {
        this.index = n;
    }

    @Override
    public final void accept(Object object) {
        int n = this.index;
        CODESMainActivity activity = (CODESMainActivity)object;
        List<Section> list = ConfigurationLoader.getSections();
        // With no sections loaded, the splash is relaunched and a ResetSectionsEvent is sent.
        if (list.isEmpty()) {
            SplashActivity.launch(activity);
            c_2.b().g(new ResetSectionsEvent());
        } else if (list.size() > n) {
            activity.openSection(list.get(n));
        }
    }
}
