/*
 * Opens the now playing screen through the activity's router when the view is clicked.
 */
package app.navigation;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;

/**
 * Opens the now playing screen on click
 */
public final class ActiveRadioClickListener implements View.OnClickListener {

    public final CODESMainActivity activity;

    public ActiveRadioClickListener(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationRouter router = activity.dataLoader;
        // The activity's router field may be null; the click then does nothing.
        if (router != null) {
            router.openNowPlaying();
        }
    }
}
