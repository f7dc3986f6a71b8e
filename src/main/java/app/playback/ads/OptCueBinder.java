/*
 * Fills ChoiceAdsFragment's two-choice ad from the first active cue in the playback service's ad
 * controller. accept reads both options' titles and image URLs from the cue's first item and
 * writes only the non-empty ones into the fragment's views. It then calls startTimer when no ad is
 * playing, or resumeAds when one is.
 */
package app.playback.ads;

import android.text.TextUtils;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import e.e.k.cue.MediaCue;
import app.model.cue.opt.OptChoice;
import e.e.s.media.VideoItem;

import h.a.i0.d_2;
import timber.log.Timber;

public final class OptCueBinder implements d_2<VideoItem> {
    public final ChoiceAdsFragment binder;

    public OptCueBinder(ChoiceAdsFragment binder) {
        this.binder = binder;
    }

    @Override
    public final void accept(VideoItem playbackService) {
        ChoiceAdsFragment astillsCueFragment = binder;
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl)playbackService;

        Timber.d("getOptCue");

        MediaCue optCue = playbackServiceImpl.adsController.getFirstActiveCue();
        // With no active cue, the fragment is left untouched and no timer starts.
        if(optCue != null) {
            // The cue must hold at least one item and the first must be an OptChoice, or get(0) or
            // the cast throws.
            String optCueL = ((OptChoice)optCue.getItems()
                    .get(0)).getFirstOption().getDisplay().getTitle();

            // An empty title keeps whatever text the view already shows.
            if (!TextUtils.isEmpty(optCueL)) {
                astillsCueFragment.choiceLeftText.setText(optCueL);
            }

            String optCueR = ((OptChoice) optCue.getItems()
                    .get(0)).getSecondOption().getDisplay().getTitle();

            if (!TextUtils.isEmpty(optCueR)) {
                astillsCueFragment.choiceRightText.setText(optCueR);
            }

            String iconUrl1 = ((OptChoice) optCue.getItems()
                    .get(0)).getFirstOption().getDisplay().getImageUrl();
            if(!TextUtils.isEmpty(iconUrl1)) {
                astillsCueFragment.imageLoader.load(iconUrl1, astillsCueFragment.choice1Image, R.drawable.avatar_placeholder);
            }

            String iconUrl2 = ((OptChoice) optCue.getItems()
                    .get(0)).getSecondOption().getDisplay().getImageUrl();
            if(!TextUtils.isEmpty(iconUrl2)) {
                astillsCueFragment.imageLoader.load(iconUrl2, astillsCueFragment.choice2Image, R.drawable.avatar_placeholder);
            }

            // Timing starts only after the views are filled; PlaybackStateZeroSetter and
            // PlaybackStateOneSetter stop it again when a choice opens.
            if(!playbackServiceImpl.isAdPlaying()) {
                playbackServiceImpl.startTimer();
            } else {
                playbackServiceImpl.resumeAds();
            }
        }
    }
}
