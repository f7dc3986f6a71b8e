/*
 * Poll cue screen: binds a PollCue into its title, subtitle and prompt, loads the poll's columns
 * section, and acts on the user's choice. onItemSelected stores selectedPoll and reveals the
 * prompt. onPromptClicked then queues or sends the vote, and showCompletionOrDefault opens the
 * choice's link or item, plays a result overlay, or hands control back through
 * runWithPlaybackOrDefer. onPollUpdated swaps a changed poll into the service's cue and rebinds
 * it; cueData and selectedPoll are shared with CueDataBinder and PollContentLoader.
 */
package app.playback.ads;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import app.config.VastCueManager;
import app.config2.ThemeConfig;
import com.prinorix.config.navigation.Navigator;
import app.events.PollChoiceEvent;
import app.events.PollUpdatedEvent;
import app.content.model.ContentItem;
import app.content.model.Video;
import e.e.k.cue.MediaCue;
import e.e.k.cue.PollChoiceCue;
import e.e.k.cue.PollCue;
import app.model.cue.poll.PollSubmission;
import e.e.s.media.AudioItem;
import app.playback.FreeToPlayState;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class PollCueFragment extends CuePlayerFragment {
    public PollCue cueData;
    public PollChoiceCue selectedPoll = null;

    public TextView titleView;
    public TextView subtitleView;

    public View completionView;
    public ImageView overlayImage;

    public boolean gamificationEnabled;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        // Defaults to false when the theme config gives no value; it gates the result overlay in
        // showCompletionOrDefault.
        gamificationEnabled = (Boolean) themeConfig.e(ThemeConfig::isShowResultsPollStateOverlay)
                .i(Boolean.FALSE);
    }

    @Override
    public void runWithPlaybackService() {
        super.runWithPlaybackService();
        Objects.requireNonNull(App.instance.services.getNavigator());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cue_poll, container, false);
    }

    @Override
    public void onPromptClicked(View view) {
        // Unless both the poll and the choice have non-empty ids, no vote is recorded and only the
        // completion step runs.
        if(cueData != null && selectedPoll != null &&
                !TextUtils.isEmpty(cueData.getId()) &&
                !TextUtils.isEmpty(selectedPoll.getId())) {

            Video currentVideo = (Video) getPlaybackServiceSingle()
                    .e(service -> ((PlaybackServiceImpl) service).getCurrentVideo())
                    .i(null);

            PollSubmission pollSubmission = new PollSubmission(cueData, selectedPoll, currentVideo);
            Long remainingTime = FreeToPlayState.INSTANCE.getRemainingTime();

            // The vote is queued when the poll's session may play and one of these holds: the poll
            // has free-to-play disabled, the current video's session may not play, or the
            // remaining time is null or at least 0. Otherwise it is sent at once. With both
            // sessions playable, the flag off and 30 left, it is queued; with -5 left, it is sent.
            // CueCountdownTimer.onFinish later processes queued submissions.
            if(FreeToPlayState.INSTANCE.canPlaySession(cueData) &&
                    (cueData.isFreeToPlayDisabled() || !FreeToPlayState.INSTANCE.canPlaySession(currentVideo) ||
                            remainingTime == null || remainingTime >= 0)) {
                VastCueManager.getInstance().addPollSubmission(pollSubmission);
            } else {
                VastCueManager.getInstance().sendPollVote(pollSubmission);
            }

            // The stored choice is passed on, so its link or item decides what opens next.
            showCompletionOrDefault(selectedPoll);
        } else {
            showCompletionOrDefault(null);
        }
    }

    @Override
    public void refreshContent() {
        Timber.d("update content");
        h.a.s<AudioItem> single = getPlaybackServiceSingle();
        PollContentLoader loader = new PollContentLoader(this);
        AudioItem service = single.a;
        // Poll content loads only while a service is bound; otherwise onServiceConnected calls
        // refreshContent again later.
        if (service != null) {
            loader.accept(service);
        }
    }

    @Override
    public void reloadCue() {
        h.a.s<ContentItem> single = getCueSingle();
        CueDataBinder binder = new CueDataBinder(this);
        ContentItem cue = single.a;
        if (cue != null) {
            binder.accept(cue);
        }
    }

    /**
     * Picks the step after a vote. A choice with a link opens the link; otherwise a non-null first
     * item opens. With no choice, a completed or failed correct-answer results poll plays the
     * overlay when gamificationEnabled is set. Every other case, including a choice with neither
     * link nor item, falls through to runWithPlaybackOrDefer.
     */
    public final void showCompletionOrDefault(PollChoiceCue selectedPoll) {
        if(selectedPoll != null) {
            if(!TextUtils.isEmpty(selectedPoll.getLink())) {
                Objects.requireNonNull(App.instance.services.getNavigator());
                Navigator.openLink(selectedPoll.getLink());
                return;
            } else if(!selectedPoll.getItems().isEmpty() && selectedPoll.getItems().get(0) != null) {
                Objects.requireNonNull(App.instance.services.getNavigator());
                Navigator.openItem((ContentItem) selectedPoll.getItems().get(0));
                return;
            }
        } else if(gamificationEnabled && cueData != null && cueData.isPollMode("results")) {
            if (cueData.isPollType("correct_answer")) {
                if(cueData.isPollState("completed") || cueData.isPollState("failed")) {
                    String pollState = cueData.getPollState();

                    completionView.setVisibility(View.VISIBLE);
                    Drawable stateImage = LabelUtils.getDrawableByName(n0(),
                            String.format("gamification_banner_%s", pollState));
                    if(stateImage != null) {
                        overlayImage.setImageDrawable(stateImage);
                    }

                    View view = overlayImage;
                    Animator.AnimatorListener listener = new CompletionAnimationListener(PollCueFragment.this);
                    view.setScaleX(2);
                    view.setScaleY(2);
                    view.setVisibility(View.VISIBLE);
                    // The overlay shrinks from double size to normal over 200 ms after a 100 ms
                    // delay, and its listener waits 1500 ms more. So PlaybackStarter runs about
                    // 1.8 s after this call, and runWithPlaybackOrDefer is skipped here.
                    view.animate().scaleX(1).scaleY(1).setStartDelay(100)
                            .setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).setListener(listener).start();
                    return;
                }
            }
        }
        runWithPlaybackOrDefer();
    }

    @Override
    public void b1() {
        super.b1();
        // m(this) here and k(this) in f1 act on the same object from n.c.a.c_2.b(), so the two
        // calls stay paired.
        n.c.a.c_2.b().m(this);
    }

    @Override
    public void f1() {
        super.f1();
        n.c.a.c_2.b().k(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.view_title);
        subtitleView = view.findViewById(R.id.view_subtitle);
        completionView = view.findViewById(R.id.completionView);
        overlayImage = view.findViewById(R.id.stateOverlayImage);
        // The overlay width is 70% of the screen width in pixels, so a 1080 px screen gives 756.
        overlayImage.getLayoutParams().width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.7f);

        TextStyles.TextStyle titleTS = App.instance.services.textStyles().getBodyStyle();
        TextStyles.TextStyle subtitleTS = App.instance.services.textStyles().getBodyStyle();

        titleView.setTypeface(titleTS.typeface);
        // The title is 1.25 times the body size, cut to an int: 16 gives 20 and 15 gives 18.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) (titleTS.size * 1.25));
        titleView.setTextColor(textColorSetting);

        // The side margins are half of contentWidth, and the top margin adds 30 dp to
        // contentWidth.
        ViewUtils.setMargins(titleView, contentWidth / 2,
                LabelUtils.dpToPx(30) + contentWidth,
                contentWidth / 2, 0);

        subtitleView.setTypeface(titleTS.typeface);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTS.size);
        subtitleView.setTextColor(LabelUtils.applyAlpha(textColorSetting, 0.8f));
    }

    @n.c.a.l_2(threadMode = ThreadMode.MAIN)
    public void onItemSelected(PollChoiceEvent event) {
        // The choice is stored before the prompt check, so a later choice replaces an earlier one
        // even when the prompt is already showing.
        selectedPoll = event.choice;

        // The slide-up plays only on the first reveal, and only while G is non-null, since
        // G.getContext() loads the animation.
        if (promptButton.getVisibility() != View.VISIBLE) {
            if(G != null) {
                promptButton.setVisibility(View.VISIBLE);
                promptButton.startAnimation(AnimationUtils.loadAnimation(G.getContext(), R.anim.slide_up));
            }
        }
    }

    @n.c.a.l_2
    public void onPollUpdated(PollUpdatedEvent event) {
        MediaCue mediaCue = (MediaCue) getPlaybackServiceSingle().e(SyncCueFunction.INSTANCE).i(null);
        // Only a service cue of effective type poll with at least one item is considered.
        if (mediaCue != null  && "poll".equals(mediaCue.getEffectiveCueType()) && !mediaCue.getItems().isEmpty()) {
            ContentItem updated = (ContentItem) event.poll;
            ContentItem current = (ContentItem) mediaCue.getItems().get(0);
            // An equal poll is ignored, so rebinding happens only on a real change. Otherwise the
            // first item of the service cue is replaced in place, and reloadCue reads it back
            // through getCueSingle.
            if (!updated.equals(current)) {
                mediaCue.getItems().set(0, updated);
                reloadCue();
            }
        }
    }
}
