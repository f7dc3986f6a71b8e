/*
 * Routes media cues from VastCueManager callbacks to the playback service and owns three ad
 * controllers: an AdsVideoHelper for video playback and two countdown timers. Every cue callback
 * feeds loadCues, which replaces the cue list and sends handler objects to the service held in
 * serviceHolder; the current stage and controller are then derived from the first non-interactive
 * cue in that list. The timer and player listeners turn ticks, completion and readiness into
 * service commands, casting the service to PlaybackServiceImpl for completion and loading-screen
 * calls, so the AdsListener given to the constructor must be that class.
 */
package app.playback.handlers;

import android.content.Context;
import android.content.Intent;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.analytics.AnalyticsTracker;
import app.config.VastCueManager;
import app.content.model.ContentItem;
import app.content.model.cue.LoopCue;
import e.e.k.cue.MediaCue;
import app.content.model.cue.ads.ParsedAd;

import java.util.ArrayList;
import java.util.List;

import h.a.s;
import timber.log.Timber;

public class AdsManager implements VastCueManager.CueListener {

    public interface AdsListener {
    }

    public s<AdsListener> serviceHolder;

    /**
     * Replaced wholesale by loadCues; getFirstActiveCue iterates it without a null check, so it
     * must never be set to null.
     */
    public List<MediaCue> cues = new ArrayList<>();

    public AdsVideoHelper videoHelper;
    public ContentItem adContent = null;

    /**
     * Guards onCuesFinished so its cue start is sent at most once for this manager; nothing in
     * this class clears it.
     */
    public boolean started = false;
    public boolean awaitingCues = false;
    public int cueCount = 0;

    /**
     * Ad-countdown listener: each whole-second tick becomes a PlaybackIntCommand carrying that
     * count, and the end of the countdown sends PlaybackResetCommand.
     */
    public AdCountdownController.Listener adListener = new AdCountdownController.Listener() {
        @Override public void secondsTick(int seconds) {
            PlaybackIntCommand notifier = new PlaybackIntCommand(seconds);
            AdsListener service = serviceHolder.a;
            if (service != null) {
                notifier.accept(service);
            }
        }

        @Override public void countdownFinish() {
            AdsListener service = serviceHolder.a;
            if (service != null) {
                PlaybackResetCommand.INSTANCE.accept(service);
            }
        }
    };

    public AdCountdownController adTimer;

    /**
     * Video-countdown listener: ticks become PlaybackSeekCommand, and at the end a full watch is
     * reported to analytics before the service is told the cue is complete.
     */
    public VideoCountdownController.Listener videoListener = new VideoCountdownListener(this) {
        @Override public void secondsTick(int seconds) {
            PlaybackSeekCommand notifier = new PlaybackSeekCommand(seconds);
            AdsListener service = serviceHolder.a;
            if (service != null) {
                notifier.accept(service);
            }
        }

        @Override public void countdownFinish(boolean watchedFull) {
            if (watchedFull) {
                reportAdEvent("watched_full");
            }

            AdsListener service = serviceHolder.a;
            if (service != null) {
                ((PlaybackServiceImpl) service).onCompleteCue();
            }
        }
    };

    public VideoCountdownController videoTimer;

    /**
     * Player listener: onComplete follows the same steps as the video countdown finish, and
     * onReady calls onUpdateLoadingScreen(false) once the player reports ready.
     */
    public AdsVideoHelper.CompletionListener completionListener = new CompletionListener(this) {
        @Override public void onComplete(boolean atEnd) {
            if (atEnd) {
                reportAdEvent("watched_full");
            }

            AdsListener service = serviceHolder.a;
            if (service != null) {
                ((PlaybackServiceImpl) service).onCompleteCue();
            }
        }

        @Override public void onReady() {
            AdsListener service = serviceHolder.a;
            if (service != null) {
                ((PlaybackServiceImpl) service).onUpdateLoadingScreen(false);
            }
        }
    };

    /**
     * The timers take the listener fields above; field initializers run before this body, so those
     * listeners already exist here.
     */
    public AdsManager(Context context, AdsListener listener) {
        serviceHolder = s.g(listener);
        videoHelper = new AdsVideoHelper(context);
        adTimer = new AdCountdownController(adListener);
        videoTimer = new VideoCountdownController(videoListener);
    }

    /**
     * A finished pre-roll starts cues directly, without the started guard used by onCuesFinished.
     */
    @Override public void onPreRollFinished() {
        AdsListener service = serviceHolder.a;
        if (service != null) {
            CueStarter.INSTANCE.accept(service);
        }
    }

    @Override public void onCuesReady(List<MediaCue> cues) {
        loadCues(cues);
    }

    @Override public void onVastResult(boolean showLoader, List<MediaCue> cues) {
        loadCues(cues);
    }

    public void reportAdEvent(String event) {
        ParsedAd adCue = null;
        // The reported cue is the first item of the first non-interactive cue, cast to ParsedAd;
        // with no such cue or an empty item list nothing is sent.
        if (getFirstActiveCue() != null && !getFirstActiveCue().getItems().isEmpty()) {
            adCue = (ParsedAd) getFirstActiveCue().getItems().get(0);
        }

        PlayerControls cont = getCurrentController();
        // Progress comes from the controller matching the current stage, or 0 when none matches;
        // its unit depends on that controller: whole seconds from the player, readDurationMillis
        // from the video countdown, always 0 from the ad countdown.
        int progress = cont != null ? cont.getProgress() : 0;

        // Both the cue and adContent are required; the event is recorded as a show event carrying
        // the creative id.
        if (adCue != null && adContent != null) {
            ((AnalyticsTracker) App.instance.services.analytics()).trackAdEvent(
                adContent,
                "show",
                event,
                adCue.getCreative().getId(),
                progress);
        }
    }

    @Override public void onPlayableCues(List<MediaCue> cues) {
        loadCues(cues);
    }

    /**
     * Cues are handled in list order until an ad, product_offering or poll cue ends the pass with
     * return; loop, user_interaction, reference_object and log cues dispatch and continue, and
     * null or unknown types are skipped. For example, [log, poll, loop] sends the log handler,
     * starts the poll, consumes one poll iteration and never reaches the loop cue.
     */
    public final void loadCues(List<MediaCue> cues) {
        this.cues = cues;
        // The argument must be non-null since isEmpty is called on it; cueCount ends equal to the
        // list size.
        cueCount = cues.isEmpty() ? 0 : this.cues.size();

        for (MediaCue cue : cues) {
            String cueType = cue.getCueType();
            if (cueType == null) {
                continue;
            }
            switch (cueType) {
                case "ad": {
                    // The stage is taken from the first non-interactive cue in the list, not
                    // necessarily this ad cue, and no handler is sent when that maps to no stage.
                    PlaybackServiceImpl.PlaybackStage currentAdType = getCurrentAdType();
                    if (currentAdType != null) {
                        AdsStartHandler adStartHandler = new AdsStartHandler(currentAdType);
                        AdsListener service = serviceHolder.a;
                        if (service != null) {
                            adStartHandler.accept(service);
                        }
                    }
                    return;
                }

                case "loop": {
                    // A cue typed loop must be a LoopCue, otherwise this cast throws
                    // ClassCastException.
                    LoopCue loopCue = (LoopCue) cue;
                    Timber.d("Start Cue : Loop %s", loopCue);
                    LocalCueHandler loopCueHandler = new LocalCueHandler(loopCue);
                    AdsListener service = serviceHolder.a;
                    if (service != null) {
                        loopCueHandler.accept(service);
                    }
                    break;
                }

                case "product_offering": {
                    Timber.d("Start Cue : Product Offering %s", cue);
                    AdsListener service = serviceHolder.a;
                    if (service != null) {
                        ProductOfferingStarter.INSTANCE.accept(service);
                    }
                    // The iteration is consumed whether or not a service was present to receive
                    // the start.
                    cue.consumeIteration();
                    return;
                }

                case "user_interaction": {
                    Timber.d("Start Cue : Interaction %s", cue);
                    InteractionLayoutHandler interactionCueHandler = new InteractionLayoutHandler(cue);
                    AdsListener service = serviceHolder.a;
                    if (service != null) {
                        interactionCueHandler.accept(service);
                    }
                    break;
                }

                case "reference_object": {
                    Timber.d("Start Cue: ReferenceObject %s", cue);
                    ReferenceObjectHandler referenceObjectHandler = new ReferenceObjectHandler(cue);
                    AdsListener service = serviceHolder.a;
                    if (service != null) {
                        referenceObjectHandler.accept(service);
                    }
                    break;
                }

                case "poll": {
                    Timber.d("Start Cue : Poll %s", cue);
                    AdsListener service = serviceHolder.a;
                    if (service != null) {
                        PoolStartHandler.INSTANCE.accept(service);
                    }
                    cue.consumeIteration();
                    return;
                }

                case "log": {
                    Timber.d("Start Cue: Log %s", cue);
                    CueRequestHandler logCueHandler = new CueRequestHandler(cue);
                    AdsListener service = serviceHolder.a;
                    if (service != null) {
                        logCueHandler.accept(service);
                    }
                    break;
                }
            }
        }
    }

    @Override public void onCuesReset() {
    }

    @Override public void onCuesFinished() {
        if (!started) {
            AdsListener service = serviceHolder.a;
            if (service != null) {
                CueStarter.INSTANCE.accept(service);
            }
            started = true;
        }
    }

    @Override public void onCuesCleared() {
        Timber.d("onAllCuesCompleted");
        // One clear triggers one start: the flag is reset before dispatch, and nothing in this
        // class sets it to true.
        if (awaitingCues) {
            awaitingCues = false;
            AdsListener service = serviceHolder.a;
            if (service != null) {
                CueStarter.INSTANCE.accept(service);
            }
        }
    }

    @Override public void onCuesError() {
    }

    @Override public void onAdClicked(Intent intent) {
    }

    public final PlayerControls getCurrentController() {
        PlaybackServiceImpl.PlaybackStage adType = getCurrentAdType();

        if (adType != null) {
            // The switch uses PlaybackStage ordinals, so it depends on the enum's declaration
            // order: ordinals 2 and 4 give the video player, 3 the video countdown, 5 the ad
            // countdown, and any other stage or a null stage gives null.
            switch (adType.ordinal()) {
                case 2:
                case 4:
                    return videoHelper;

                case 3:
                    return videoTimer;

                case 5:
                    return adTimer;
            }
        }
        return null;
    }

    /**
     * Maps the first non-interactive cue's child type to a stage; an empty list, no such cue, a
     * null type or an unrecognized string all give null.
     */
    public PlaybackServiceImpl.PlaybackStage getCurrentAdType() {
        if (cues != null && !cues.isEmpty()) {
            MediaCue mediaCue = getFirstActiveCue();
            if (mediaCue != null) {
                String type = mediaCue.getChildType();
                if (type != null) {
                    switch (type) {
                        case "static":
                            return PlaybackServiceImpl.PlaybackStage.ADS_STATIC;

                        case "vid":
                            return PlaybackServiceImpl.PlaybackStage.ADS_VIDEO;

                        case "op_vid":
                            return PlaybackServiceImpl.PlaybackStage.ADS_OP_VIDEO;

                        case "poll":
                            return PlaybackServiceImpl.PlaybackStage.POLL;

                        case "vast":
                            return PlaybackServiceImpl.PlaybackStage.ADS_VAST;

                        case "product_offering":
                            return PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each call rescans the list, so reportAdEvent scans it up to three times.
     */
    public MediaCue getFirstActiveCue() {
        for (MediaCue cue : cues) {
            if (!cue.isInteractive()) {
                return cue;
            }
        }
        return null;
    }

    /**
     * Unlike pause, this zeroes remainingMillis, so a later prepare on either countdown starts a
     * zero-length timer instead of resuming; the video player is paused through stopTimer.
     */
    public void stopTimers() {
        if (videoTimer.timer != null) {
            videoTimer.timer.cancel();
            videoTimer.remainingMillis = 0;
            videoTimer.timer = null;
        }
        if (adTimer.timer != null) {
            adTimer.timer.cancel();
            adTimer.remainingMillis = 0;
            adTimer.timer = null;
        }
        videoHelper.stopTimer();
    }
}
