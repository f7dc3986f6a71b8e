/*
 * Runs the countdown before a suggested next video plays. onSuggestionsLoaded stores the
 * suggestions and next video and ends playback when either is missing. It skips the countdown when
 * the free-to-play quota limit is not positive; otherwise it shows the suggestions, moves the host
 * to the SUGGESTIONS stage and starts a 10-second timer that ticks each second. Each tick shows
 * the time left in whole seconds, and the finish step plays or completes. Every use of the host
 * casts it to PlaybackServiceImpl, so another SuggestionCountdownHost implementation fails with
 * ClassCastException.
 */
package app.playback.rx;

import android.os.CountDownTimer;

import app.content.model.ContentItem;
import app.content.model.Video;
import app.network.model.SuggestionsResult;
import app.playback.ads.NextEpisodeFragment;
import app.playback.ads.VideoSuggestionFragment;
import e.e.s.media.AdItem;
import app.playback.FreeToPlayState;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import timber.log.Timber;

public class SuggestionCountdown {
    /**
     * Most recently started timer, or null before the first start; cancelTimer stops it but keeps
     * the reference.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Suggestions from the latest result; cleared by destroyTimer.
     */
    public ContentItem[] pSuggestion = null;
    /**
     * Milliseconds left on the countdown: set to 10000 at each start, updated on every tick,
     * zeroed by destroyTimer.
     */
    public long remainingMillis = 10000L;
    /**
     * Video played when the countdown finishes with quota left; null means finishing plays
     * nothing.
     */
    public Video suggestedContent = null;
    /**
     * May be null, in which case loading, ticks and finishing skip every host call.
     */
    public SuggestionCountdownHost host;

    /**
     * Android CountDownTimer that reports each interval to onTick and the end to onFinish.
     */
    public class SuggestionTickTimer extends CountDownTimer {
        public SuggestionTickTimer(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onFinish() {
            SuggestionCountdown.this.onCountdownFinished();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SuggestionCountdown.this.remainingMillis = millisUntilFinished;
            SuggestionCountdownHost suggestionCountdownHost = SuggestionCountdown.this.host;
            if (suggestionCountdownHost != null) {
                PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) suggestionCountdownHost;
                Timber.d("onUpdateCountDownTimer %s", millisUntilFinished);
                AdItem.Marker suggestionListener = playbackServiceImpl.suggestionListener;
                if (suggestionListener != null) {
                    NextEpisodeFragment nextEpisodeFragment = ((NextEpisodeFragment.SuggestionsListener) suggestionListener).fragment;
                    // Integer division truncates, so 9400 ms left is shown as 9.
                    int i2 = (int) (millisUntilFinished / 1000L);
                    VideoSuggestionFragment videoSuggestionFragment = (VideoSuggestionFragment) nextEpisodeFragment;
                    videoSuggestionFragment.timeView.setText(String.valueOf(i2));
                    videoSuggestionFragment.smallTimeView.setText(String.valueOf(i2));
                }
            }
        }
    }

    public SuggestionCountdown(SuggestionCountdownHost suggestionCountdownHost) {
        this.host = suggestionCountdownHost;
    }

    /**
     * Stops the current timer if there is one, without touching any field, so the remaining time
     * and suggestions survive a cancel.
     */
    public void cancelTimer() {
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    /**
     * Cancels the timer and clears the remaining time, next video and suggestions;
     * onCountdownFinished calls it last, so those fields are read before they are cleared.
     */
    public void destroyTimer() {
        Timber.d("destroy Timer");
        cancelTimer();
        this.remainingMillis = 0L;
        this.suggestedContent = null;
        this.pSuggestion = null;
    }

    /**
     * Called by the timer's onFinish, and directly from onSuggestionsLoaded when the quota limit
     * is not positive.
     */
    public final void onCountdownFinished() {
        // With quota left but no suggested video or no host, nothing plays, yet destroyTimer still
        // runs.
        if (FreeToPlayState.INSTANCE.hasRemainingQuota()) {
            Video video = this.suggestedContent;
            if (video != null) {
                SuggestionCountdownHost suggestionCountdownHost = this.host;
                if (suggestionCountdownHost != null) {
                    ((PlaybackServiceImpl) suggestionCountdownHost).playNextVideo(video, false);
                }
            }
        } else {
            // Counters are reset before onCompleted, and even when host is null.
            FreeToPlayState.INSTANCE.resetCounters();
            SuggestionCountdownHost suggestionCountdownHost2 = this.host;
            if (suggestionCountdownHost2 != null) {
                ((PlaybackServiceImpl) suggestionCountdownHost2).onCompleted();
            }
        }
        destroyTimer();
    }

    public final void onSuggestionsLoaded(SuggestionsResult pSuggestion2) {
        // Both fields are assigned before the host check, so they are kept even when host is null.
        this.pSuggestion = pSuggestion2.getSuggestions();
        Video nextVideo = this.suggestedContent = pSuggestion2.getNextVideo();
        if (this.host != null) {
            ContentItem[] contentItemArr = this.pSuggestion;
            // A missing or empty suggestion list or a null next video ends playback at once; no
            // timer starts and the fields set above are not cleared.
            if (contentItemArr == null || contentItemArr.length == 0 || nextVideo == null) {
                FreeToPlayState.INSTANCE.resetCounters();
                ((PlaybackServiceImpl) this.host).onCompleted();
                return;
            }
            FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
            // A quota limit of zero or less means no countdown: onCountdownFinished runs
            // immediately and the method returns before starting a timer.
            if (freeToPlayState == null || freeToPlayState.getQuotaLimit() <= 0) {
                onCountdownFinished();
                return;
            } else {
                PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) this.host;
                Video suggested = this.suggestedContent;
                ContentItem[] suggestions = this.pSuggestion;
                Timber.d("onSuggestedResult %s", suggested);
                AdItem.Marker suggestionListener = playbackServiceImpl.suggestionListener;
                if (suggestionListener != null) {
                    ((NextEpisodeFragment.SuggestionsListener) suggestionListener).onSuggestionsUpdated(suggested, suggestions);
                }
                // The stage switch and listener notification happen only when the stage is not
                // already SUGGESTIONS, so a repeated result updates the suggestions without
                // reporting the stage again.
                PlaybackServiceImpl.PlaybackStage currentStage = playbackServiceImpl.currentItem;
                PlaybackServiceImpl.PlaybackStage suggestionsStage = PlaybackServiceImpl.PlaybackStage.SUGGESTIONS;
                if (currentStage != suggestionsStage) {
                    playbackServiceImpl.currentItem = suggestionsStage;
                    h.a.s listener = playbackServiceImpl.playbackListeners;
                    SuggestionStateConsumer suggestionStateConsumer = new SuggestionStateConsumer(playbackServiceImpl);
                    // The listener is notified only when the a field of playbackListeners is
                    // non-null.
                    Object value = listener.a;
                    if (value != null) {
                        suggestionStateConsumer.accept(value);
                    }
                }
            }
        }
        Timber.d("start timer");
        // Any running timer is cancelled and the time reset to 10000 ms before a new timer starts,
        // so a second result restarts the full countdown instead of running two timers.
        cancelTimer();
        this.remainingMillis = 10000L;
        // Counts down 10000 ms in steps of 1000 ms.
        SuggestionTickTimer suggestionTickTimer = new SuggestionTickTimer(this.remainingMillis, 1000L);
        this.countDownTimer = suggestionTickTimer;
        suggestionTickTimer.start();
    }

    public interface SuggestionCountdownHost {
    }
}
