/*
 * Dialog choices for the radio player. Positive resets the shared player, replays the current
 * station's id with false as the second argument, and shows progress. Negative stops the player
 * with true.
 */
package app.radio.ui;

import android.content.DialogInterface;

import app.player.AdManager;
import app.player.RadioPlayer;
import app.ui.dialogs.AdsPresenter;

public class RadioStopDialogListener implements AdsPresenter {
    public final RadioStationFragment fragment;

    public RadioStopDialogListener(RadioStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick(DialogInterface dialogInterface, int i) {
        // A current station must exist here, because the next line reads its station id without a
        // null check.
        AdManager.getPlayer().reset();
        ((RadioPlayer) AdManager.getPlayer()).playStation(AdManager.getCurrentStation().getStationId(), false);
        fragment.showProgress();
    }

    @Override
    public void onNegativeClick(DialogInterface dialogInterface, int i) {
        AdManager.getPlayer().stop(true);
    }
}
