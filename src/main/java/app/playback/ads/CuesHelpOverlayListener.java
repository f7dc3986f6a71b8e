/*
 * Click handler for the cues help overlay. It stores viewedCount + 1 under
 * cuesHelpOverlayCountViewed, hides the clicked overlay and starts playback on the VideoFragment.
 * viewedCount is the value passed in at construction, so a count of 2 is stored as 3.
 */
package app.playback.ads;

import android.content.SharedPreferences;
import android.view.View;

import app.ui.handlers.AppPrefs;

public final class CuesHelpOverlayListener implements View.OnClickListener {

    public final VideoFragment cuesView;
    public final long viewedCount;

    public CuesHelpOverlayListener(VideoFragment cuesView, long viewedCount) {
        this.cuesView = cuesView;
        this.viewedCount = viewedCount;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor prefsEdit = AppPrefs.getTgPrefs().edit();
        prefsEdit.putLong("cuesHelpOverlayCountViewed", viewedCount + 1);
        prefsEdit.apply();
        view.setVisibility(View.GONE);

        cuesView.startPlayback();
    }
}
