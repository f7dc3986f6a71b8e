/*
 * A Runnable that sets the global_radio_icon view to VISIBLE or GONE, as chosen at construction;
 * GONE takes the view out of the layout as well as out of sight.
 */
package app.navigation;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

/**
 * Shows or hides the global radio icon
 */
public final class RadioIconVisibilityTask implements Runnable {

    public final CODESMainActivity activity;
    public final boolean visible;

    public RadioIconVisibilityTask(CODESMainActivity owner, boolean visibility) {
        this.activity = owner;
        this.visible = visibility;
    }

    @Override
    public void run() {
        // A missing view is skipped, and any NullPointerException during the lookup is swallowed,
        // so run then does nothing.
        try {
            View view = activity.findViewById(R.id.global_radio_icon);
            int visibility = visible ? View.VISIBLE : View.GONE;
            if (view != null) {
                view.setVisibility(visibility);
            }
        } catch (NullPointerException e) {}
    }
}
