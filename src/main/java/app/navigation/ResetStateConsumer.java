/*
 * Makes the main activity reset all its sections by calling onResetAllSections directly with a new
 * ResetSectionsEvent.
 */
package app.navigation;

import com.prinorix.event.ResetSectionsEvent;
import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

/**
 * Resets the activity's state holder.
 */
public final class ResetStateConsumer implements d_2 {

    public static final ResetStateConsumer instance = new ResetStateConsumer();

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        // The input must be the main activity, or a ClassCastException is thrown.
        activity.onResetAllSections(new ResetSectionsEvent());
    }
}
