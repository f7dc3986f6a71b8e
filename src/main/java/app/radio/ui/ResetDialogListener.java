/*
 * Dialog button handler that closes the fragment's now-playing view, whatever button index it
 * receives.
 */
package app.radio.ui;

import android.content.DialogInterface;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final RadioStationFragment fragment;

    public ResetDialogListener(RadioStationFragment radioStationFragment) {
        this.fragment = radioStationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.closeNowPlaying();
    }
}
