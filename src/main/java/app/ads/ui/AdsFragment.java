/*
 * Shows one ad cue inside a fragment and reports what happens to it to the host listener and the
 * tracking services. newInstance packs the arguments, P0 reads most of them back into fields, and
 * onViewCreated branches on the cue's child type. A static image is scaled to the screen and
 * loaded, and its countdown starts once the image arrives. A video or VAST ad goes to
 * startPlayback, and an op_vid ad first offers two choices under an 11-second countdown. During
 * playback, progressPoller runs on its own thread, updates the remaining time, fires VAST quartile
 * tracking and posts onAdFinished when it stops. The countdown, remainingSeconds, durationSeconds,
 * clickUrl and adId are shared by all these paths, so whichever path wrote them last decides what
 * click and completion reports carry.
 */
package app.ads.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.ui.view.adsvideo.AdsVideoView;
import com.prinorix.ui.view.custom.AspectFrameLayout;
import com.giant.babyeinstein.R;

import app.images.ImageLoadListener;
import app.images.ImageLoader;
import app.ui.dialogs.AdsPresenter;
import app.network.ApiClient;
import app.config.ConfigurationLoader;
import app.config.VastCueManager;
import com.prinorix.config.navigation.Navigator;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import e.e.k.cue.MediaCue;
import app.content.model.cue.ads.AdCreative;
import app.content.model.cue.creative.CreativeAd;
import app.content.model.cue.ad.OpVidAd;
import app.content.model.cue.ads.ParsedAd;
import app.content.model.cue.ads.ScriptCreative;
import app.content.model.cue.ads.StaticCreative;
import app.content.model.cue.ads.VideoCreative;
import app.playback.FreeToPlayState;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import timber.log.Timber;

/**
 * The lint suppression covers the touch listener that startPlayback sets on the video view for
 * message ads, which toggles play and pause without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class AdsFragment extends Fragment implements View.OnClickListener, ImageLoadListener, AdsPresenter, VastCueManager.VastListener{
    /**
     * P0 replaces this default with the cue's child type. The switch in onViewCreated matches
     * static, vid, vast and op_vid exactly, while the other checks on this field ignore case.
     */
    public String adType = "static";
    /**
     * Sent as the source label with every tracking event. P0 sets it to game when the fromGame
     * argument is true, and to show otherwise.
     */
    public String sourceType = "game";

    public ImageView staticImage;
    public TextView timeText;
    /**
     * Target of the Learn More button. Its prefix picks the button label, and handleAdClick hands
     * any non-http(s) value to the listener instead of opening it as a link.
     */
    public String clickUrl;
    public String mediaUrl;
    /**
     * Parsed from the creative's string fields. For static ads, onViewCreated replaces them with
     * the scaled size that fits the screen.
     */
    public int mediaWidth;
    public int mediaHeight;
    public String adId;
    /**
     * For static ads this sets the countdown length, plus half a second. Once the player reports a
     * duration, progressPoller overwrites it with that duration. Its whole seconds are sent as the
     * watched_full time.
     */
    public double durationSeconds;
    /**
     * Taken from the age-restriction setting. When it is set, tapping an external Learn More link
     * pauses the countdown behind a confirm dialog instead of opening the link.
     */
    public boolean rewardOffered;
    /**
     * Written both by countdown ticks and by progressPoller. A value at or below 0.749 counts as
     * played to the end when deciding whether to report watched_full.
     */
    public double remainingSeconds = 30.0;
    /**
     * Loop flag of progressPoller. The poller sets it on start, and the loop ends when
     * recordImpression or the end-of-clip checks clear it.
     */
    public boolean timerRunning = false;
    /**
     * Applied only to the message-ad body layout.
     */
    public float aspectRatio = 0f;

    public AdsVideoView videoView;

    /**
     * Selects the fragment_new_ads layout, keeps Learn More hidden, and makes a tap on the video
     * toggle playback.
     */
    public boolean isMessageAd;
    /**
     * Comes from the premium setting. The Why Ads button stays visible only when this is true and
     * FreeToPlayState is enabled.
     */
    public boolean canSkip;
    public boolean showAdCount;
    public int titleColor;
    public int learnMoreColor;
    public int whyAdsColor;
    /**
     * One-based position of this ad in a run of adCount ads. An adCount of zero or less clears the
     * title and signals onAdFinished while the view is being set up.
     */
    public Integer adIndex = 1;
    public Integer adCount = 1;

    public Button learnMoreButton;
    public Button whyAdsButton;

    public RelativeLayout shadowLayout;
    public View loadingRing;
    public TextStyles.TextStyle textStyle;

    /**
     * Shared image cache. It loads the static creative and the choice thumbnails.
     */
    public ImageLoader imageLoader = App.instance.appComponent.getImageCache();

    public ContentItem content; // the show that spawned this ad
    /**
     * Must arrive as the cue argument. P0 reads its child type, so a missing cue throws there.
     */
    public MediaCue adCue = null;
    public View choiceLayout;    // for choice layout
    /**
     * True while the two options of an op_vid ad are shown. A choice tap or the countdown's end
     * clears it. CountdownTimer.onFinish reads it to choose between starting the first option and
     * ending the ad.
     */
    public boolean isChoiceAd = false;

    /**
     * Holds the host listener chosen in onAttach. Each notification reads its field a and skips
     * the call when that is null.
     */
    public h.a.s<AdListener> listenerRef = (h.a.s<AdListener>) h.a.s.b;
    /**
     * Settings sources that P0 maps once into the button colors, the ad-count flag, and the skip
     * and reward flags.
     */
    public h.a.s<ThemeConfig> settingsStream = ConfigurationLoader.observeDisplaySettings();
    public h.a.s<AppConfig> userStream = ConfigurationLoader.observeSettings();

    /**
     * Packs each parameter into a Bundle under the keys P0 reads back, and stores content only
     * when it is non-null. putInt unboxes adIndex and adCount, so passing null for either throws
     * NullPointerException.
     */
    public static AdsFragment newInstance(ContentItem content, boolean itemsLoadedFromSource, MediaCue cue, String adId, boolean isMessageAd, float aspectRatio, Integer adIndex, Integer adCount) {
        AdsFragment fragment = new AdsFragment();
        Bundle args = new Bundle();

        if (content != null){
            args.putSerializable("content", content);
        }

        args.putBoolean("fromGame", itemsLoadedFromSource);
        args.putSerializable("cue", cue);
        args.putString("id", adId);
        args.putBoolean("messageAd", isMessageAd);
        args.putFloat("aspect", aspectRatio);
        args.putInt("adIndex", adIndex);
        args.putInt("adCount", adCount);

        fragment.v1(args);

        return fragment;
    }

    /**
     * Confirm button of the dialog opened from onClick. It marks the dialog answered, cancels the
     * pending auto-dismiss, and goes on with the click. handleAdClick then cancels the countdown
     * for good instead of resuming it.
     */
    @Override
    public void onPositiveClick(DialogInterface anInterface, int i) {
        skipPending = false;
        if (timeText != null) {
            timeText.removeCallbacks(hideRunnable);
        }
        handleAdClick();
    }

    /**
     * Stops the countdown, reports an impression with the whole seconds played (12 500 ms gives
     * 12), then clears timerRunning so the poller loop ends after its current pass. The report is
     * sent only when the app component and API client exist and tracking is enabled.
     */
    public void recordImpression(){
        cancelCountdown();

        int playbackTime = 0;

        // A position of zero, as with a static ad, reports zero seconds.
        if (videoView != null && videoView.getCurrentPosition() > 0) {
            playbackTime = videoView.getCurrentPosition() / 1000;
        }

        if (App.instance.appComponent != null
                && App.instance.services.apiClient != null
                && ((ApiClient) App.instance.services.apiClient).isTrackingEnabled()) {
            ((ApiClient) App.instance.services.apiClient).trackAdEvent(
                    content, sourceType, "impression", adId, playbackTime
            );
        }
        timerRunning = false;
    }

    /**
     * Dismiss path of the confirm dialog, also reached from hideRunnable five seconds after the
     * dialog opens. It restarts the countdown from the remainingSeconds left by the cancelled
     * timer's last tick. With 7.6 s left, the new timer runs 7600 ms and ticks every 250 ms.
     */
    @Override
    public void onNegativeClick(DialogInterface anInterface, int i) {
        skipPending = false;
        if (timeText != null){
            timeText.removeCallbacks(hideRunnable);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownTimer((int) (remainingSeconds * 1000), 250);
        countDownTimer.start();
    }

    /**
     *  Interface to handle Ads playback and actions.
     */
    public interface AdListener {
        /**
         * Called when the user closes the ad with the done button, after the impression has been
         * recorded.
         */
        public void onAdDone();
        /**
         * Called when the ad ends without the done button: countdown end, poller exit, player
         * error, missing VAST data, or an ad count of zero.
         */
        public void onAdFinished();
        public void openUrl(String url);
    }

    /**
     * Reads theme colors and setting flags, then restores the arguments from the Bundle held in
     * h_4. The title color is fixed to opaque white. The last line needs the cue, so without the
     * cue argument it throws NullPointerException.
     */
    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        // Get app colors
        this.learnMoreColor = settingsStream.e(ThemeConfig::getAppColor).i(0);
        this.titleColor = 0xFFFFFFFF;
        this.whyAdsColor = settingsStream.e(ThemeConfig::getAppSecondaryColor).i(0);

        this.rewardOffered = userStream.e(AppConfig::isAgeRestrictionsEnabled).i(false);
        this.canSkip = userStream.e(AppConfig::isPremiumEnabled).i(false);

        this.showAdCount = settingsStream.e(ThemeConfig::isShowAdCount).i(false);

        this.textStyle = App.instance.appComponent.getTextStyles().getTextStyle();

        Bundle args = this.h_4;
        if (args != null) {
            // A missing fromGame argument defaults to false, which gives show.
            this.sourceType = args.getBoolean("fromGame", false) ? "game" : "show";
            this.adCue = (MediaCue) args.getSerializable("cue");
            args.getString("id");
            this.isMessageAd = args.getBoolean("messageAd");
            this.content = (ContentItem) args.getSerializable("content");
            this.adIndex = args.getInt("adIndex");
            this.adCount = args.getInt("adCount");
            this.aspectRatio = args.getFloat("aspect");
        }
        this.adType = adCue.getChildType();
    }

    /**
     * Message ads use a separate layout. Views looked up later, such as btnPause and
     * rlAdvertiseBody, must exist in whichever layout is inflated here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
                isMessageAd ? R.layout.fragment_new_ads : R.layout.fragment_ads,
                container, false
        );
    }

    /**
     * Binds the views and titles the ad, then sets the ad up by type. Cues other than op_vid and
     * VAST are parsed first, so mediaUrl, size, duration and clickUrl are filled before the type
     * branch uses them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // op_vid ads keep their data in the two choice creatives and VAST ads in the cue's VAST
        // list, so both skip this parse.
        if (!adType.equalsIgnoreCase("op_vid") && !adType.equalsIgnoreCase("vast")) {
            ParsedAd parsedAd = (ParsedAd) adCue.getItems().get(0);
            loadContent(parsedAd);
        }

        staticImage = (ImageView) view.findViewById(R.id.imageView1);
        timeText = (TextView) view.findViewById(R.id.txtTimeAds);

        choiceLayout = view.findViewById(R.id.ui_choice_layout);
        learnMoreButton = (Button) view.findViewById(R.id.btnLearnMore);
        learnMoreButton.setVisibility(View.GONE);
        learnMoreButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(learnMoreButton);
        whyAdsButton = (Button) view.findViewById(R.id.btnWhyAds);
        whyAdsButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(whyAdsButton);
        videoView = (AdsVideoView) view.findViewById(R.id.adsVideoView);
        shadowLayout = (RelativeLayout) view.findViewById(R.id.shadow_layout);
        loadingRing = view.findViewById(R.id.loading_ring);

        // Closing records the impression, pauses any video, and notifies onAdDone.
        doneButton = (ImageView) view.findViewById(R.id.btnDone);
        doneButton.setImageResource(R.drawable.exit_button_left);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordImpression();

                if (videoView!= null)videoView.pause();

                AdListener listener = listenerRef.a;
                if (listener != null){
                    listener.onAdDone();
                }
            }
        });

        ViewUtils.setRippleForeground(doneButton);

        TextView advertisementTitle = (TextView) view.findViewById(R.id.txtTitleAds);
        if (advertisementTitle != null) {
            // With adCount 3, adIndex 2 and showAdCount set, the title reads "Advertisement 2 of
            // 3". An adIndex beyond adCount falls back to the plain word.
            if (adCount > 1 && adIndex <= adCount && showAdCount) {
                advertisementTitle.setText(
                        B0(R.string.advertisement) + " " + adIndex.toString() + " of "
                                + adCount.toString()
                );
            } else if (adCount > 0) { //Supress pattern if counted ads is supposed to be 0
                advertisementTitle.setText(B0(R.string.advertisement));
            } else {    // end ad
                advertisementTitle.setText("");
                AdListener listener = listenerRef.a;
                if (listener != null){
                    listener.onAdFinished();
                }
            }
        }

        styleText(timeText, textStyle, titleColor);
        styleText(advertisementTitle, textStyle, titleColor);
        styleText(learnMoreButton, textStyle, learnMoreColor);
        styleText(whyAdsButton, textStyle, whyAdsColor);

        // for standard advert close
        if (!isMessageAd) {
            View doneButton = view.findViewById(R.id.btnDone);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordImpression();
                    if (videoView != null) {
                        videoView.pause();
                    }
                    AdListener listener = listenerRef.a;
                    if (listener != null) {
                        listener.onAdDone();
                    }
                }
            };
            if (doneButton != null) {
                doneButton.setOnClickListener(listener);
            }
            CheckBox pauseButton = (CheckBox) view.findViewById(R.id.btnPause);
            // Only video ads in the standard layout get the pause checkbox. Checking it pauses the
            // video and unchecking it resumes.
            if (adType.equalsIgnoreCase("vid")) {
                ViewUtils.setRippleForeground(pauseButton);
                pauseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean checked) {
                        if (videoView == null) return;

                        if (checked) {
                            videoView.pause();
                        } else {
                            videoView.start();
                        }
                    }
                });
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                pauseButton.setVisibility(View.GONE);
            }
        }

        // The body frame keeps the ratio passed in newInstance.
        if (isMessageAd) {
            AspectFrameLayout layout = (AspectFrameLayout) view.findViewById(R.id.rlAdvertiseBody);
            layout.setAspectRatio(aspectRatio);
        }

        // Clears the shared current VAST so that later click and progress tracking fire only for
        // the VAST branch, which sets it again.
        VastCueManager.getInstance().setCurrentVAST(null);

        switch (adType) {
            case "static":
                updateLearnMoreLabel();
                staticImage.setVisibility(View.VISIBLE);

                DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

                // Fits the image within 120 px less than the screen on each axis while keeping its
                // ratio. For example, a 1200×600 ad on a 1080×1920 screen gives maxWidth 960, so
                // the ad becomes 960×480. Since 480 is under maxHeight 1800, that size stays.
                float maxWidth = metrics.widthPixels - 120;
                float maxHeight = metrics.heightPixels - 120;

                float adWidth = mediaWidth;
                float adHeight = mediaHeight;

                float ratio = adWidth / adHeight;

                if (adWidth > maxWidth) {
                    adWidth = maxWidth;
                    adHeight = adWidth / ratio;
                }

                if (adHeight > maxHeight) {
                    adHeight = maxHeight;
                    adWidth = adHeight * ratio;
                }

                mediaWidth = (int) adWidth;
                mediaHeight = (int) adHeight;

                // The message layout sizes the image itself, so only the standard layout gets
                // explicit pixel sizes.
                if (!isMessageAd) {
                    ViewGroup.LayoutParams params = staticImage.getLayoutParams();
                    params.width = mediaWidth;
                    params.height = mediaHeight;
                    staticImage.setLayoutParams(params);
                }

                // Passing this as the listener means onImageLoaded starts the countdown that ends
                // the ad.
                imageLoader.loadImage(
                        mediaUrl, staticImage, R.drawable.empty, this
                );
                break;
            case "vid":
                startPlayback();
                break;
            case "vast":
                // Plays only when the first VAST entry exists and has a parsed ad. Otherwise the
                // ad is reported finished right away.
                if (adCue.getVastAds() != null && adCue.getVastAds().size() > 0 &&
                        adCue.getVastAds().get(0) != null && ((VAST) adCue.getVastAds().get(0)).mParsedAd != null) {

                    // Making this the current VAST lets progressPoller, handleAdClick and the
                    // completion call find its tracking URLs.
                    VastCueManager.getInstance().setCurrentVAST((VAST) adCue.getVastAds().get(0));
                    ParsedAd parsedAd = ((VAST) adCue.getVastAds().get(0)).mParsedAd;

                    if (parsedAd != null) {
                        this.mediaUrl = parsedAd.getMediaUrl();
                        // These string fields must hold numbers, or parsing throws
                        // NumberFormatException.
                        this.mediaWidth = Integer.parseInt(parsedAd.getWidth());
                        this.mediaHeight = Integer.parseInt(parsedAd.getHeight());
                        this.durationSeconds = Double.parseDouble(parsedAd.getDuration());
                        this.clickUrl = parsedAd.getClickUrl();

                        if (parsedAd instanceof CreativeAd) {
                            CreativeAd creativeAd = (CreativeAd) parsedAd;
                            creativeAd.getCreative().getClickUrl();
                            adId = creativeAd.getCreative().getId();
                        }

                        // Impression, Start and Creative View trackers fire once here at setup,
                        // each only when its URL list is non-empty.
                        VAST vast = VastCueManager.getInstance().getCurrentVAST();
                        if (vast != null &&
                                vast.mImpressionURLs != null &&
                                vast.mImpressionURLs.size() > 0) {
                            VastCueManager.getInstance().sendTracking(vast.mImpressionURLs, "Impression");
                        }

                        if (vast != null &&
                                vast.mStartURLs != null &&
                                vast.mStartURLs.size() > 0) {
                            VastCueManager.getInstance().sendTracking(vast.mStartURLs, "Start");
                        }

                        if (vast != null &&
                                vast.mCreativeViewURLs != null &&
                                vast.mCreativeViewURLs.size() > 0) {
                            VastCueManager.getInstance().sendTracking(vast.mCreativeViewURLs, "Creative View");
                        }

                        // Posting defers startPlayback to a later main-thread turn, so it runs
                        // after the rest of onViewCreated, including the Why Ads visibility check.
                        new Handler(Looper.getMainLooper()).post(this::startPlayback);
                    } else {
                        AdListener listener = listenerRef.a;
                        if (listener != null){
                            listener.onAdFinished();
                        }
                    }
                } else {
                    AdListener listener = listenerRef.a;
                    if (listener != null){
                        listener.onAdFinished();
                    }
                }
                break;
            case "op_vid":
                // Shows the choice panel, hides Learn More and Why Ads, and gives each option a
                // square a quarter of the screen width wide (270 px on a 1080 px wide screen).
                isChoiceAd = true;
                if (choiceLayout != null) {
                    choiceLayout.setVisibility(View.VISIBLE);
                }
                View learnMoreView = view.findViewById(R.id.btnLearnMore);
                if (learnMoreView != null) {
                    learnMoreView.setVisibility(View.GONE);
                }
                View whyAdsView = view.findViewById(R.id.btnWhyAds);
                if (whyAdsView != null) {
                    whyAdsView.setVisibility(View.GONE);
                }

                TextView question = (TextView) view.findViewById(R.id.choice_top_text);

                styleText(question, textStyle, 0xFFFFFFFF);

                // Option 0 uses getCreative and option 1 uses getAlternateCreative. The tap
                // handler in bindChoice uses the same mapping.
                OpVidAd optionalCue = (OpVidAd) adCue.getItems().get(0);

                if (optionalCue != null) {
                    int size = Resources.getSystem().getDisplayMetrics().widthPixels / 4;

                    VideoCreative choice = optionalCue.getCreative();
                    ImageView choice1Btn = (ImageView) view.findViewById(R.id.button_choice1);
                    TextView txt1 = (TextView) view.findViewById(R.id.choice_left_text);
                    bindChoice(choice, choice1Btn, txt1, 0, size);

                    choice = optionalCue.getAlternateCreative();
                    choice1Btn = (ImageView) view.findViewById(R.id.button_choice2);
                    txt1 = (TextView) view.findViewById(R.id.choice_right_text);
                    bindChoice(choice, choice1Btn, txt1, 1, size);
                }
                // If no option is tapped within 11 seconds, CountdownTimer.onFinish plays the
                // first item instead.
                startCountdown(11);
                break;
        }

        // Why Ads stays visible only when skipping is allowed and FreeToPlayState is enabled.
        if (!canSkip || !FreeToPlayState.INSTANCE.isEnabled()) {
            whyAdsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The static countdown runs for the ad duration plus half a second. A 10 s ad gives 10 500 ms,
     * and the first tick shows 10.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap) {
        startCountdown(durationSeconds + 0.5);
    }

    /**
     * Learn More with an external URL has three outcomes. It shows the external-link dialog when
     * that preference is on. Otherwise, if a reward is offered, it pauses the countdown behind a
     * confirm dialog. Otherwise it handles the click directly. Why Ads logs and reports a click,
     * stops the countdown, and sends the premium command URL to the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLearnMore) {
            if (Navigator.isExternalUrl(clickUrl)) {
                if (AppPrefs.isExternalEnabled()){
                    DialogUtils.showExternalLinkDialog(k0());
                } else if (rewardOffered){
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    DialogUtils.showConfirmDialog(k0(), this);
                    // While this flag holds, hideRunnable treats the dialog as unanswered. Both
                    // dialog buttons clear it.
                    skipPending = true;

                    if (timeText != null) {
                        if (hideRunnable == null) {
                            hideRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (skipPending) {
                                        onNegativeClick(null, 0);
                                    }
                                }
                            };

                        }
                        // One Runnable instance is reused, so removeCallbacks in the dialog
                        // callbacks can find and cancel this five-second post.
                        timeText.postDelayed(hideRunnable, 5000);
                    }

                } else {
                    handleAdClick();
                }
            } else {
                handleAdClick();
            }
        } else if (v.getId() == R.id.btnWhyAds) {
            int playbackTime = 0;
            if (videoView != null && videoView.getCurrentPosition() > 0){
                playbackTime = videoView.getCurrentPosition()/1000;
            }
            Navigator.logCommand("premium");

            ((ApiClient) App.instance.services.apiClient).trackAdEvent(
                    content, sourceType, "click", adId, playbackTime
            );

            cancelCountdown();

            AdListener listener = listenerRef.a;
            if (listener != null) {
                listener.openUrl(Navigator.getCommandUrl("premium"));
            }
        }
    }

    /**
     * Nothing is done on failure. The countdown that ends a static ad starts only from
     * onImageLoaded.
     */
    @Override
    public void onImageLoadFailed(Throwable e) {
    }

    public final void handleAdClick(){
        if (!URLUtil.isNetworkUrl(clickUrl) && !Navigator.isCommandUrl(clickUrl) && k0() != null) {
        k0().finish();
    }
        int playbackTime = 0;

        if (videoView != null && videoView.getCurrentPosition() > 0){
            playbackTime = videoView.getCurrentPosition()/1000;
        }

        if (App.instance.appComponent != null
                && App.instance.services.apiClient != null
                && ((ApiClient) App.instance.services.apiClient).isTrackingEnabled()) {
            ((ApiClient) App.instance.services.apiClient).trackAdEvent(
                    content, sourceType, "click", adId, playbackTime
            );
        }

        cancelCountdown();

        // URLUtil.isNetworkUrl accepts only http and https, so app-scheme and command URLs take
        // this branch and skip VAST click tracking.
        if (!URLUtil.isNetworkUrl(clickUrl)) {
            AdListener listener = listenerRef.a;
            if (listener != null) {
                listener.openUrl(clickUrl);
            }
            return;
        }

        VAST vast = VastCueManager.getInstance().getCurrentVAST();
        if (vast != null &&
                vast.mClickThroughURLs != null &&
                vast.mClickThroughURLs.size() > 0) {
            VastCueManager.getInstance().sendTracking(vast.mClickThroughURLs, "Click");
        }

        ViewUtils.openLink(k0(), clickUrl);
    }

    /**
     * Applies the shared typeface and size, the given color, and a shadow. The view passed in must
     * be non-null.
     */
    public final void styleText(TextView text, TextStyles.TextStyle textStyle, int color) {
        text.setTypeface(textStyle.typeface);
        text.setTextSize(textStyle.textSize);
        text.setTextColor(color);
        ViewUtils.addTextShadow(text);
    }

    /**
     * The countdown in progress, if any. cancelCountdown nulls it, while a bare cancel() keeps the
     * reference so onNegativeClick can replace it.
     */
    public CountdownTimer countDownTimer = null;
    /**
     * Created on the first confirm dialog and reused afterwards.
     */
    public Runnable hideRunnable = null;

    /**
     * Copies media URL, size, duration and click URL from a static or video creative. A script
     * creative contributes only its id. adId is taken from every creative kind.
     */
    public final void loadContent(ParsedAd parsedAd) {
        AdCreative creative = parsedAd.getCreative();

        if (creative instanceof StaticCreative) {
            StaticCreative staticAd = (StaticCreative) creative;

            this.mediaUrl = staticAd.getMediaUrl();
            this.mediaWidth = Integer.parseInt(staticAd.getWidth());
            this.mediaHeight = Integer.parseInt(staticAd.getHeight());
            this.durationSeconds = Double.parseDouble(staticAd.getDuration());
            this.clickUrl = staticAd.getClickUrl();
        } else if (creative instanceof VideoCreative) {
            VideoCreative videoAd = (VideoCreative) creative;

            this.mediaUrl = videoAd.getMediaUrl();
            this.mediaWidth = Integer.parseInt(videoAd.getWidth());
            this.mediaHeight = Integer.parseInt(videoAd.getHeight());
            this.durationSeconds = Double.parseDouble(videoAd.getDuration());
            this.clickUrl = videoAd.getClickUrl();
        } else if (creative instanceof ScriptCreative) {
            ((ScriptCreative) creative).getClickUrl();
        }
        adId = creative.getId();
    }

    /**
     * Sets the option's label, width and thumbnail, loading the thumbnail only when its URL is
     * non-empty. A tap hides the choices, cancels the 11-second countdown, copies the chosen
     * creative's media fields, and starts playback.
     */
    public final void bindChoice(VideoCreative choice, ImageView choiceButton, TextView txtView, int choiceNum, int size) {
        txtView.setText(choice.getChoice().getLabel());

        styleText(txtView, textStyle, 0xFFFFFFFF);
        txtView.getLayoutParams().width = size;

        String url = choice.getChoice().getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            imageLoader.loadImage(url, choiceButton, R.drawable.empty);
        }
        choiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChoiceAd = false;

                if (choiceLayout != null) {
                    choiceLayout.setVisibility(View.GONE);
                }

                if (countDownTimer != null){
                    countDownTimer.cancel();
                }

                // Reads the chosen creative from the cue again by choiceNum: 0 selects getCreative
                // and anything else selects getAlternateCreative.
                OpVidAd optionalCue = (OpVidAd) adCue.getItems().get(0);
                VideoCreative chosen = choiceNum == 0
                        ? optionalCue.getCreative() : optionalCue.getAlternateCreative();

                mediaUrl = chosen.getMediaUrl();
                mediaWidth = Integer.parseInt(chosen.getWidth());
                mediaHeight = Integer.parseInt(chosen.getHeight());
                durationSeconds = Double.parseDouble(chosen.getDuration());
                clickUrl = chosen.getClickUrl();
                adId = chosen.getId();

                startPlayback();
            }
        });
        choiceButton.getLayoutParams().width = size;
        choiceButton.getLayoutParams().height = size;
        ViewUtils.setRippleForeground(choiceButton);
    }

    /**
     * Switches the view to video. It shows the buttons, paints the ad body black, hides the image,
     * and spins the loading ring until the player is prepared. Preparation starts the video and
     * the progress poller. A player error hides the ring and reports the ad finished.
     */
    public final void startPlayback() {
        if (learnMoreButton != null) {
            learnMoreButton.setVisibility(View.VISIBLE);
        }

        if (!isMessageAd && whyAdsButton != null) {
            whyAdsButton.setVisibility(View.VISIBLE);
        }

        updateLearnMoreLabel();

        ViewUtils.setChildBackgroundColor(G,R.id.rlAdvertiseBody, Color.BLACK);

        shadowLayout.setVisibility(View.VISIBLE);
        staticImage.setVisibility(View.GONE);

        // The ring animation starts only when k0() returns non-null and F0() is true.
        if ( k0() != null && F0()) {
            loadingRing.startAnimation(AnimationUtils.loadAnimation(k0(), R.anim.loading_anim));
        }

        videoView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingRing.clearAnimation();
                loadingRing.setVisibility(View.GONE);
                videoView.start();
                // the poller sleeps between checks, so it runs off the main thread
                new Thread(progressPoller).start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingRing.clearAnimation();
                loadingRing.setVisibility(View.GONE);
                AdListener listener = listenerRef.a;
                if (listener != null){
                    listener.onAdFinished();
                }
                return true;
            }
        });

        if (isMessageAd) {
            // Message ads toggle play and pause on touch. Returning false lets the touch event
            // continue to other handlers.
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Toggle pause/play
                    if (videoView != null) {
                        if (videoView.isActivelyPlaying()) {
                            videoView.pause();

                        } else {
                            videoView.start();
                        }
                    }
                    return false;
                }
            });
        } else {
            // Standard ads show no media controller. Their pause control is the btnPause checkbox.
            videoView.setMediaController(null);
        }

        if (!canSkip || !FreeToPlayState.INSTANCE.isEnabled()) {
            whyAdsButton.setVisibility(View.GONE);
        }

        // Without a media URL nothing plays, and finish() is called on the object k0() returns.
        if (mediaUrl != null){
            videoView.requestFocus();
            videoView.setVideoURI(Uri.parse(mediaUrl));
            videoView.play();
        } else {
            if (k0() != null) {
                k0().finish();
            }
        }
    }

    /**
     * Polls every 250 ms while timerRunning holds. It computes remaining time as duration minus
     * position; for example, 30 000 ms duration at 12 400 ms gives 17.6 s, shown as 17. The loop
     * ends near the clip's end or when recordImpression clears the flag. Whichever way it ends, it
     * then posts onAdFinished to the main thread.
     */
    public Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            timerRunning = true;

            while (timerRunning) {
                try {
                    if (videoView != null && videoView.isActivelyPlaying()) {
                        if (videoView.getDuration() > 0) {
                            durationSeconds = videoView.getDuration() / 1000.0;
                        }
                        remainingSeconds = durationSeconds - videoView.getCurrentPosition() / 1000.0;
                        // The text view may only be touched on the main thread, and this loop runs
                        // on its own thread. Values at zero or below are not shown, so the last
                        // positive number stays.
                        k0().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (remainingSeconds > 0){
                                    timeText.setText(String.valueOf((int)remainingSeconds));
                                }
                            }
                        });
                        // Within 0.749 s of the end counts as played in full and stops the loop.
                        if (remainingSeconds <= 0.749) {
                            timerRunning = false;
                        }
                    } else if (videoView != null && !videoView.isActivelyPlaying()) {
                        if (remainingSeconds < 1.499) { // a stopped clip this close to the end counts as finished
                            remainingSeconds = 0.0;
                            timerRunning = false;
                        }
                    }

                    VAST vast = VastCueManager.getInstance().getCurrentVAST();
                    if (vast !=  null && vast.mProgressEvents != null) {
                        // Each quartile fires once, when playback passes the offset in seconds
                        // stored in mProgressEvents. Removing the key keeps later polls from
                        // firing it again.
                        double currentTime = (videoView.getCurrentPosition() / 1000.0);
                        if (vast.mFirstQuartileURLs != null && vast.mFirstQuartileURLs.size() > 0 && vast.mProgressEvents.get("firstQuartile") != null && currentTime > Double.parseDouble(vast.mProgressEvents.get("firstQuartile"))) {
                            vast.mProgressEvents.remove("firstQuartile");
                            VastCueManager.getInstance().sendTracking(vast.mFirstQuartileURLs, "First Quartile");
                        }
                        if (vast.mMidpointURLs != null && vast.mMidpointURLs.size() > 0 && vast.mProgressEvents.get("midpoint") != null && currentTime > Double.parseDouble(vast.mProgressEvents.get("midpoint"))) {
                            vast.mProgressEvents.remove("midpoint");
                            VastCueManager.getInstance().sendTracking(vast.mMidpointURLs, "Midpoint");
                        }
                        if (vast.mThirdQuartileURLs != null && vast.mThirdQuartileURLs.size() > 0 && vast.mProgressEvents.get("thirdQuartile") != null && currentTime > Double.parseDouble(vast.mProgressEvents.get("thirdQuartile"))) {
                            vast.mProgressEvents.remove("thirdQuartile");
                            VastCueManager.getInstance().sendTracking(vast.mThirdQuartileURLs, "Third Quartile");
                        }
                    }
                    // Sets the 250 ms poll rate. An interrupt is only printed, and polling
                    // continues while timerRunning holds.
                    Thread.sleep(250);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
            }

            // Uses the same end threshold as the loop. A loop stopped by recordImpression with
            // time left skips both reports.
            if (remainingSeconds <= 0.749){
                if (App.instance.appComponent != null
                        && App.instance.services.apiClient != null
                        && ((ApiClient) App.instance.services.apiClient).isTrackingEnabled()) {
                    ((ApiClient) App.instance.services.apiClient).trackAdEvent(
                            content, sourceType, "watched_full", adId, (int)durationSeconds
                    );
                }
                // a VAST ad played to its end (the current VAST is set for VAST ads only)
                VastCueManager.sendCompleteTracking();
            }

            // The listener is called on the main thread, not on this poller thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AdListener listener = listenerRef.a;
                    if (listener != null) {
                        listener.onAdFinished();
                    }
                }
            });
        }
    };

    public boolean skipPending = false;

    /**
     * Starts a fresh 250 ms-tick countdown of the given length, truncated to whole milliseconds.
     * Passing 11 gives an 11 000 ms timer.
     */
    public final void startCountdown(double seconds) {
        remainingSeconds = seconds;

        countDownTimer = new CountdownTimer((int)(remainingSeconds * 1000), 250);
        countDownTimer.start();
    }

    /**
     * Cancels and drops the timer and zeroes remainingSeconds. Without a timer, this does nothing.
     */
    public final void cancelCountdown(){
        if (countDownTimer != null) {
            countDownTimer.cancel();

            remainingSeconds = 0;

            countDownTimer = null;
        }
    }

    /**
     * Inner class so that ticks and the finish step can update the fragment's text and fields
     * directly.
     */
    public class CountdownTimer extends CountDownTimer {
        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows 0. In choice mode, it hides the choices and plays the first item. Otherwise it
            // reports watched_full if the last tick left 0.749 s or less, then notifies
            // onAdFinished.
            if (timeText != null) {
                timeText.setText("0");
            }

            if (isChoiceAd) {
                if (choiceLayout != null) {
                    choiceLayout.setVisibility(View.GONE);
                }
                // load first ad
                ParsedAd parsedAd = (ParsedAd) adCue.getItems().get(0);

                loadContent(parsedAd);

                startPlayback();

                isChoiceAd = false;
            } else {
                if (remainingSeconds <= 0.749) {
                    ((ApiClient) App.instance.services.apiClient).trackAdEvent(
                            content, sourceType, "watched_full", adId, (int)durationSeconds
                    );
                }

                AdListener listener = listenerRef.a;
                if (listener != null){
                    listener.onAdFinished();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 7250 ms left gives 7.25, shown as 7.
            remainingSeconds =  millisUntilFinished/1000.0;

            if (timeText != null) {
                timeText.setText(String.valueOf((int)remainingSeconds));
            }
        }
    }

    /**
     * Prefers the object held in w_2 when it implements AdListener, then the context. If neither
     * does, listenerRef keeps its initial value.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attempt to get a listener - one for immediate parent, and one for a context or host
        if (this.w_2 instanceof AdListener){
            this.listenerRef = h.a.s.g((AdListener)this.w_2);
        } else if (context instanceof AdListener){
            this.listenerRef = h.a.s.g((AdListener)context);
        }
    }

    public final void updateLearnMoreLabel(){
        if (isMessageAd) {
            learnMoreButton.setVisibility(View.GONE);
        } else {
            if (clickUrl != null){
                clickUrl.equalsIgnoreCase("");
                learnMoreButton.setVisibility(View.VISIBLE);

                learnMoreButton.setText(clickUrl.startsWith("show://") ? R.string.watch_now :
                        clickUrl.startsWith("game://") ? R.string.play_now : R.string.learn_more
                );
            }
        }
    }

    public ImageView doneButton;

    @Override
    public void h1(){
        // Throws NullPointerException when the app component has no analytics tracker.
        super.h1();

        Objects.requireNonNull(App.instance.appComponent.getAnalyticsTracker());
    }

    @Override
    public void f1() {
        // Registers this fragment as the VAST listener and stops any video playback.
        super.f1();
        VastCueManager.getInstance().setVastListener(this);
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void b1() {
        super.b1();

        // Saves the playback position so that playback can seek back to it once the player is
        // prepared again. It then looks up a suspend method on the player by reflection. If the
        // call returns true, the current state is saved and both state fields are set to 6. If the
        // lookup fails or the call returns false, the player is released and the state is set to
        // 8.
        if (videoView != null && videoView.isInPlaybackState()) {
            videoView.seekWhenPrepared = videoView.getCurrentPosition();
            MediaPlayer player = videoView.mediaPlayer;
            boolean paused = false;

            try {
                Method suspendMethod = player.getClass().getMethod("suspend");
                paused = (Boolean) suspendMethod.invoke(player);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e1) {
            } catch (InvocationTargetException e2) {
            }

            if (paused) {
                videoView.stateWhenSuspended = videoView.currentState;
                videoView.currentState = 6;
                videoView.targetState = 6;
            } else {
                videoView.release(false);
                videoView.currentState = 8;
                Timber.w("Unable to suspend video. Release MediaPlayer.");
            }
        }
    }

    @Override
    public void i1() {
        super.i1();

        // Throws NullPointerException when the app component has no analytics tracker.
        Objects.requireNonNull(App.instance.appComponent.getAnalyticsTracker());
    }
}
