/*
 * Skip button handler. It sends next to the receiver when possible. Otherwise the fragment shows
 * the loading state and, if audio was playing, sets autoPlay. It then resets and restarts the
 * player, unchecks like, asks the player to play the current station with true, and shows
 * progress.
 */
package app.radio.ui;

import android.view.View;

import app.player.AdManager;
import app.player.RadioPlayer;

import timber.log.Timber;

public final class SkipClickListener implements View.OnClickListener {
     public final RadioStationFragment fragment;

     public SkipClickListener(RadioStationFragment radioStationFragment) {
         this.fragment = radioStationFragment;
     }

     @Override
     public final void onClick(View view) {
         Timber.d("skipSong");
         if (!this.fragment.sendStateCommand("next")) {
             this.fragment.updateInfoUi(true);
             if (AdManager.getPlayer().isPlaying()) {
                 this.fragment.autoPlay = true;
             }
             AdManager.getPlayer().reset();
             AdManager.getPlayer().play();
             this.fragment.likeButton.setChecked(false);
             ((RadioPlayer) AdManager.getPlayer()).playStation(AdManager.getCurrentStation().getStationId(), true);
             this.fragment.showProgress();
         }
     }
 }
