/*
 * Hosts ExoPlayer playback inside an inflated FrameLayout: bindPlayerAndVideo fills titles,
 * pause-overlay text and images from a Video, swaps the SimpleExoPlayer's listeners and attaches a
 * lazily created video surface. The inner PlayerEventListener reacts to player state by hiding or
 * showing the loading layout, controls, shutter, buffering indicator and pause overlay, and by
 * starting or stopping position polling. Polling runs TimelinePoller on a one-thread executor and
 * reads the position on the main thread, then reports changes to a PlayerTimelineListener. Theme
 * flags read in the constructor, together with videoSizeFormat, decide layout, watermark and
 * home-button visibility. Touch, click and sensor callbacks from the surface and controls are
 * routed back through this view.
 */
package com.prinorix.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.playback.InteractionLayout;
import com.giant.babyeinstein.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.VideoListener;

import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.TextStyles.TextStyle;
import app.ui.handlers.ViewUtils;
import app.startup.AppUtils;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import app.playback.FreeToPlayState;
import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.video.controls.AdvancedPlaybackControls;
import app.video.controls.BaseControlView;
import app.video.controls.BaseControlView.AspectListener;
import app.video.controls.BaseControlView.ControlsListener;
import app.video.controls.BaseControlView.PlayPauseListener;
import app.video.controls.BaseControlView.ResetOrientationListener;
import app.video.controls.BaseControlView.SeekDispatcher;
import app.video.controls.BaseControlView.VisibilityListener;
import app.video.controls.PlaybackControlView;
import app.playback.rx.PlaybackController;
import app.player.OrientationSensors.OrientationController;
import app.player.PositionRunnable;
import app.player.ValueMappers;
import app.player.ViewMapper;
import app.player.surface.SurfaceVideoSurface;
import app.player.surface.TextureVideoSurface;
import app.player.surface.VideoSurface;
import app.player.surface.VideoSurface.SurfaceCallbacks;
import app.player.surface.VideoSurface.TouchableSurface;

import h.a.s;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class PlayerView extends FrameLayout implements SurfaceCallbacks, OrientationController,
        AspectListener, ResetOrientationListener, View.OnClickListener, VisibilityListener, PlayPauseListener,
        TouchableSurface {
    /**
     * Same value that updateHomeButtonForState compares the state against when deciding whether
     * the home button may show.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * The Surface last delivered by onSurfaceCreated; onSurfaceDestroyed clears this same instance
     * from the player.
     */
    public Surface surface;
    /**
     * Replaced only in bindPlayerAndVideo, which first removes eventListener and the control
     * view's listener from the previous player.
     */
    public SimpleExoPlayer player;
    public final AspectRatioFrameLayout contentLayout;
    public final ImageView shutter;
    public final ImageView bufferingIndicator;
    public final ImageView watermark;
    public final View loadingLayout;
    public final ImageView homeButton;
    public final TextView showTitleText;
    public final TextView episodeTitleText;
    public final View dimView;
    public final View loadingContainer;
    public final View pauseShadow;
    public final View pauseOverlay;
    public final ImageView episodeCover;
    public final TextView parentNameText;
    public final TextView contentNameText;
    public final ImageView overlayImage;
    public InteractionLayout interactionLayout;
    public SubtitleView subtitleView;
    public VideoSurface surfaceView;
    public final BaseControlView controlView;
    public HomeActionListener homeListener;
    /**
     * One instance is registered as video, text and player listener, so the same reference is
     * needed to remove all three registrations.
     */
    public final PlayerEventListener eventListener;
    /**
     * True during the two seconds of showPauseOverlayBriefly; updatePauseOverlay leaves the
     * overlay alone while it is set.
     */
    public boolean pauseOverlayTemporary;

    public PlayerTimelineListener timelineListener;
    /**
     * Null whenever polling is off; each start creates a fresh single-thread executor and each
     * stop shuts it down and nulls the field.
     */
    public ScheduledThreadPoolExecutor positionExecutor;

    public Video currentVideo;

    public s<ThemeConfig> themeObservable = ConfigurationLoader.observeDisplaySettings();
    public s<AppConfig> appConfigObservable = ConfigurationLoader.observeSettings();

    /**
     * Starts at 2; setVideoSizeFormat replaces it and refreshes controls, watermark, layout, pause
     * overlay and home button, and several checks below compare it with 0, 1 and 2.
     */
    public int videoSizeFormat = 2;

    public final boolean hideControls;
    public final boolean bufferingIndicatorEnabled;
    public boolean smallBackButtonEnabled;
    public final int edgeMargin;
    public final boolean detailedPauseOverlay;
    public final boolean showPauseOverlayOnLoad;
    public final boolean italicContentFonts;
    public final boolean favoritesEnabled;
    public final boolean disableFeatureNextPrevious;


    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Each flag is read from the display or app settings once, here; apart from
        // smallBackButtonEnabled the fields are final, so a settings change after construction
        // does not reach this view.
        hideControls = themeObservable.e(ThemeConfig::isPlayerHideControls).i(false);
        bufferingIndicatorEnabled = themeObservable.e(ThemeConfig::isBufferingIndicatorEnabled).i(false);
        smallBackButtonEnabled = themeObservable.e(ThemeConfig::isVideoSmallBackButtonEnabled).i(false);
        edgeMargin = themeObservable.e(ThemeConfig::getEdgeMargin).i(0);
        detailedPauseOverlay = themeObservable.e(ThemeConfig::isVideoDetailedPauseOverlayEnabled).i(false);
        showPauseOverlayOnLoad = themeObservable.e(ThemeConfig::isVideoShowPauseOverlayOnLoad).i(false);
        italicContentFonts = themeObservable.e(ThemeConfig::isItalicContentFontsEnabled).i(false);

        favoritesEnabled = appConfigObservable.e(AppConfig::isFavoritesEnabled).i(false);
        disableFeatureNextPrevious = themeObservable.e(ThemeConfig::isDisableFeatureNextPrevious).i(false);

        // Inflating into this view must come before every findViewById below, which would
        // otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_player_view, this);
        eventListener = new PlayerEventListener();
        // Lets children such as control buttons take focus before this view does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // Content frame.
        contentLayout = findViewById(R.id.player_content_layout);
        contentLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // Shutter (picture in audio mode).
        shutter = findViewById(R.id.exo_shutter);

        // Buffering indicator.
        bufferingIndicator = findViewById(R.id.view_buffering_indicator);
        ViewUtils.setAllMargins(bufferingIndicator, edgeMargin);
        Drawable bufferingIndicatorDrawable = LabelUtils.getDrawableByName(getContext(), "buffering_indicator");
        if (bufferingIndicatorDrawable != null) {
            bufferingIndicator.setImageDrawable(bufferingIndicatorDrawable);
        }

        watermark = findViewById(R.id.view_watermark);

        // Loading layout (spinner)
        loadingLayout = findViewById(R.id.ui_loading_layout);
        loadingLayout.setVisibility(GONE);

        // Home Button
        homeButton = findViewById(R.id.button_home);
        // This image is replaced below by the smallBackButtonEnabled choice; the hideControls
        // branch only affects margins and alpha.
        homeButton.setImageResource(R.drawable.exit_button_left);
        ViewUtils.setRippleForeground(homeButton);
        // With hidden controls the button sits below the status bar height, 16 dp from the start
        // edge, at half opacity.
        if (hideControls) {
            int topMargin = homeButton.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
            ViewUtils.setTopMargin(homeButton, topMargin);
            ViewUtils.setMarginStart(homeButton, LabelUtils.dpToPx(16F));
            homeButton.setAlpha(0.5f);
        } else {
            int topMargin = homeButton.getResources().getDimensionPixelSize(R.dimen.btn_playback_home_top_margin);
            ViewUtils.setTopMargin(homeButton, topMargin);
            homeButton.setAlpha(1f);
        }

        if (smallBackButtonEnabled) {
            homeButton.setImageResource(R.drawable.back);
        } else {
            homeButton.setImageResource(R.drawable.exit_button_left);
        }

        homeButton.setOnClickListener(this);

        // Show/Episode titles
        showTitleText = findViewById(R.id.showTitle_text);
        episodeTitleText = findViewById(R.id.episodeTitle_text);
        dimView = findViewById(R.id.view_dim);
        View loadingRing = findViewById(R.id.loading_ring);
        Animation loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        // Started once and left running; whether it is seen depends on the visibility of its
        // containers.
        loadingRing.startAnimation(loadingAnim);

        loadingContainer = findViewById(R.id.container_loading);

        // Pause overlay
        pauseShadow = findViewById(R.id.view_pause_shadow);
        pauseOverlay = findViewById(R.id.layout_pause_overlay);
        // Only the detailed overlay gets the theme's background colour; otherwise the layout's own
        // background stays.
        if (detailedPauseOverlay) {
            int pauseBackgroundColor = themeObservable
                    .e(ThemeConfig::getVideoPauseOverlayBackgroundColor)
                    .i(0);
            pauseOverlay.setBackgroundColor(pauseBackgroundColor);
        }
        episodeCover = findViewById(R.id.image_episode_cover);
        parentNameText = findViewById(R.id.text_info_parent_name);
        contentNameText = findViewById(R.id.text_info_content_name);

        overlayImage = findViewById(R.id.overlay_image);
        interactionLayout = findViewById(R.id.interactionLayout);
        subtitleView = findViewById(R.id.exo_subtitles);
        if (subtitleView != null) {
            subtitleView.c();
            subtitleView.d();
        }

        TextStyles textStyles = App.instance.services.getTextStyles();

        // Parent and content styles swap with detailedPauseOverlay, while italicContentFonts picks
        // Large over Small: detailed and italic gives parent Large and content LargeAlt, neither
        // gives parent SmallAlt and content Small.
        TextStyle pauseParentTextStyle = detailedPauseOverlay
                ? (italicContentFonts ? textStyles.getLargeStyle() : textStyles.getSmallStyle())
                : (italicContentFonts ? textStyles.getLargeAltStyle() : textStyles.getSmallAltStyle());
        TextStyle pauseContentTextStyle = detailedPauseOverlay
                ? (italicContentFonts ? textStyles.getLargeAltStyle() : textStyles.getSmallAltStyle())
                : (italicContentFonts ? textStyles.getLargeStyle() : textStyles.getSmallStyle());
        TextStyle textStyle = italicContentFonts ? textStyles.getLargeStyle() : textStyles.getSmallStyle();
        showTitleText.setTypeface(textStyle.typeface);
        episodeTitleText.setTypeface(textStyle.typeface);

        LabelUtils.applyStyleWithAlpha(parentNameText, pauseParentTextStyle, 0.5F);
        LabelUtils.applyStyle(contentNameText, pauseContentTextStyle);
        // Detailed mode shows the description in this view, so it gets four lines instead of two.
        contentNameText.setLines(detailedPauseOverlay ? 4 : 2);

        // Playback Controls
        ViewGroup playbackControlContainer = findViewById(R.id.playback_control_container);
        Context ctx = getContext();
        // AdvancedPlaybackControls when the theme's isPlayerHideControls value is set,
        // PlaybackControlView otherwise; the listeners set below route aspect, orientation-reset,
        // visibility and play/pause events back to this view.
        controlView = ((Boolean) ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::isPlayerHideControls).i(false)
                ? new AdvancedPlaybackControls(ctx)
                : new PlaybackControlView(ctx));
        controlView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playbackControlContainer.addView(controlView);
        controlView.setAspectListener(this);
        controlView.setResetOrientationListener(this);
        controlView.setVisibilityListener(this);
        controlView.setPlayPauseListener(this);

        // Sizes the episode cover and sets text margins now that every child view has been found.
        updateLayout();
    }

    /**
     * Linear content needs both a linear video type and premium access; it keeps the home button
     * hidden and suppresses the loading layout in non-ready states.
     */
    public final boolean isLinearContent() {
        return currentVideo != null
                && currentVideo.isVideoType("linear")
                && FreeToPlayState.INSTANCE.hasPremiumAccess();
    }

    public int getVideoSizeFormat() {
        return videoSizeFormat;
    }

    /**
     * A request to show is turned into GONE when any of these holds: a promo-eligible video with
     * videoSizeFormat not 2, the small back button enabled, or linear content. For example
     * shouldShow true with smallBackButtonEnabled true still hides the button.
     */
    private void setHomeButtonVisible(boolean shouldShow) {
        boolean adDisplayMode = AppUtils.isEligibleForPromo(currentVideo) && videoSizeFormat != 2;
        adDisplayMode = adDisplayMode || smallBackButtonEnabled;
        adDisplayMode = adDisplayMode || isLinearContent();
        if (shouldShow) shouldShow = !adDisplayMode;
        homeButton.setVisibility(shouldShow ? View.VISIBLE : GONE);
    }

    /**
     * The shadow and overlay always change visibility together.
     */
    private void setPauseOverlayVisibility(int visibility) {
        pauseShadow.setVisibility(visibility);
        pauseOverlay.setVisibility(visibility);
    }

    @Override
    public void onOrientationChanged(float xAxis, float yAxis, float zAxis) {
        // Sensor callbacks are dropped until the first bind has created a surface view.
        if (surfaceView != null) surfaceView.onOrientationChanged(xAxis, yAxis, zAxis);
    }

    @Override
    public void onAccelerationChanged(float xAxis, float yAxis, float zAxis) {
        if (surfaceView != null) surfaceView.onAccelerationChanged(xAxis, yAxis, zAxis);
    }

    @Override
    public void onOrientationReset() {
        if (surfaceView != null) surfaceView.onOrientationReset();
    }

    @Override
    public void onSurfaceChanged(int width, int height, boolean isPortrait) {
        Timber.d("onSurfaceChanged %dx%d aspect: %b", width, height, isPortrait);
    }

    @Override
    public void onSurfaceCreated(Surface surface, boolean isPortrait) {
        Timber.d("onSurfaceCreated aspect: %b %s", isPortrait, surface);
        // If a player is already bound it receives the surface immediately; this is how the
        // surface view created during the first bind reaches the player.
        this.surface = surface;
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        Timber.d("onSurfaceDestroyed %s player %s", this.surface, this.player);
        // Polling stops with the surface and restarts on the next STATE_READY or
        // setPlayerTimelineListener call.
        stopPositionPolling();
        if (this.player != null) {
            final Surface surface = this.surface;
            this.player.clearVideoSurface(surface);
        }
    }

    public void showPauseOverlay() {
        setPauseOverlayVisibility(View.VISIBLE);
    }

    public void hidePauseOverlay() {
        setPauseOverlayVisibility(View.GONE);
    }

    /**
     * Shows the button only for state 0; while the loading layout is visible the call does
     * nothing, so the button keeps its previous visibility.
     */
    public void updateHomeButtonForState(int state) {
        final boolean isLoading = loadingLayout.getVisibility() != GONE;
        final boolean isOpen = (state == 0);

        if (!isLoading) {
            setHomeButtonVisible(isOpen);
        }
    }

    public void bindPlayerAndVideo(SimpleExoPlayer player, Video video) {
        Timber.d("setPlayer %s, video %s", player, video);

        currentVideo = video;
        Timber.d("initEpisodeData %s", video);
        if (currentVideo != null) {
            // Outside full-screen formats the titles are hidden and the loading container halves;
            // the pause-overlay texts keep their previous values. In full screen the detailed
            // overlay shows name and description, the plain one parent name and name.
            if (!DialogUtils.isFullScreenFormat(videoSizeFormat)) {
                showTitleText.setVisibility(View.GONE);
                episodeTitleText.setVisibility(View.GONE);
                ViewUtils.setScale(loadingContainer, 0.5F);
            } else {
                ViewUtils.setScale(loadingContainer, 1F);
                setTextOrHide(showTitleText, currentVideo.getParentName());
                setTextOrHide(episodeTitleText, currentVideo.getName());
                setTextOrHide(parentNameText, detailedPauseOverlay ? currentVideo.getName() : currentVideo.getParentName());
                setTextOrHide(contentNameText, detailedPauseOverlay ? currentVideo.getBriefOrDescription() : currentVideo.getName());
            }

            // VR 360 video fills the frame; other video uses the resize mode the control view
            // currently reports.
            if (currentVideo.isVr360()) {
                contentLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            } else {
                contentLayout.setResizeMode(controlView.getResizeMode());
            }

            if (!DialogUtils.isNullOrEmpty(currentVideo.getThumbnailUrl())) {
                App.instance.services.getImageLoader().load(currentVideo.getThumbnailUrl(), episodeCover);
            }

            // The overlay image is shown only for audio-format videos that have an overlay URL;
            // every other case hides it.
            if ("audio".equalsIgnoreCase(currentVideo.getFormat())) {
                if (currentVideo != null && overlayImage != null && !DialogUtils.isNullOrEmpty(currentVideo.getOverlayUrl())) {
                    final String overlayUrl = currentVideo.getOverlayUrl();
                    App.instance.services.getImageLoader().load(overlayUrl, overlayImage);
                    overlayImage.setVisibility(VISIBLE);
                } else if (overlayImage != null) {
                    overlayImage.setVisibility(View.GONE);
                }
            } else if (overlayImage != null) {
                overlayImage.setVisibility(View.GONE);
            }
        }

        // Player
        if (this.player != null) {
            // All four registrations and the surface come off the old player first; otherwise it
            // would keep driving this view after being replaced.
            this.player.removeTextOutput(this.eventListener);
            this.player.removeVideoListener(this.eventListener);
            this.player.removeListener(this.eventListener);
            this.player.removeListener(controlView.getEventListener());
            this.player.setVideoSurface(null);
        }
        this.player = player;

        // With a null video the new player is stored, but no listeners, surface or controls are
        // attached and the watermark is not refreshed.
        if (video == null) {
            return;
        }

        controlView.setPlayer(player, video);

        if (shutter != null) {
            Object overlayUrl = s.g(video)
                    .a(ContentType.AUDIO::matchesContent)
                    .e(ContentItem::getOverlayUrl)
                    .a;
            if (overlayUrl != null) {
                App.instance.services.getImageLoader().load((String) overlayUrl, shutter);
            }
            // The shutter covers the video until onRenderedFirstFrame hides it.
            shutter.setVisibility(VISIBLE);
        }

        if (player != null) {
            Timber.d("attachSurfaceView");
            // The first bind creates the surface view, a TextureVideoSurface for VR 360 and a
            // SurfaceVideoSurface otherwise, at index 0 so it lies under the other children; its
            // Surface reaches the player later through onSurfaceCreated. Later binds reuse this
            // view whatever the new video's VR flag, attaching its Surface directly when it
            // already exists.
            if (surfaceView == null) {
                Timber.i("Surface isn't exists; creating new one");
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Context ctx = this.getContext();
                this.surfaceView = currentVideo.isVr360() ? new TextureVideoSurface(ctx) : new SurfaceVideoSurface(ctx);
                this.surfaceView.getView().setLayoutParams(layoutParams);
                this.surfaceView.setSurfaceListener(this);
                this.surfaceView.setSingleTouchListener(this);
                contentLayout.addView(this.surfaceView.getView(), 0);
            } else if (this.player != null && this.surfaceView.getSurface() != null) {
                Timber.i("Surface is already exists; attaching previous one");
                this.player.setVideoSurface(this.surfaceView.getSurface());
            }

            this.player.addVideoListener(this.eventListener);
            this.player.addListener(this.eventListener);
            // A NullPointerException here is logged so the remaining control listener is still
            // added.
            try {
                this.player.addTextOutput(this.eventListener);
            } catch (NullPointerException npe) {
                Timber.e("ExoPlayer CurrentCues null");
            }
            this.player.addListener(controlView.getEventListener());
            if (this.player != null && shutter != null) {
                shutter.setVisibility(VISIBLE);
            }
        } else {
            Timber.d("hideController");
            // Without a player the controls fade out instead of receiving listeners.
            controlView.fadeOut();
        }

        updateWatermark();
    }

    @Override
    public void onClick(View view) {
        if (view == homeButton) {
            // Throws when no analytics service is available, before the home action runs.
            Objects.requireNonNull(App.instance.services.getAnalytics());
            if (this.homeListener != null) {
                // HomeActionListener declares no methods, so the listener must be a PlaybackController
                // or this cast throws.
                PlaybackController playbackScreen = (PlaybackController) this.homeListener;
                Timber.d("onActionHome");
                playbackScreen.goHome();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN toggles the controls; returning false leaves the touch unconsumed, so
        // Android sends no further events of that gesture to this view.
        if (player != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controlView.isShowing()) {
                controlView.fadeOut();
            } else {
                this.showControllerIfReady();
            }
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Trackball events are consumed only while a player is bound.
        if (player == null) {
            return false;
        }
        this.showControllerIfReady();
        return true;
    }

    public final void showControllerIfReady() {
        // The loading layout blocks the controls, which is why the STATE_READY branch hides it
        // before calling this.
        if (player != null && loadingLayout.getVisibility() != VISIBLE) {
            controlView.show();
        }
    }

    public final void setTextOrHide(TextView textView, String txt) {
        // INVISIBLE rather than GONE keeps the view's space in the layout when the text is empty.
        textView.setVisibility(TextUtils.isEmpty(txt) ? View.INVISIBLE : View.VISIBLE);
        textView.setText(txt);
    }

    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        dimView.setVisibility(VISIBLE);
        // Controls already showing get a scheduled hide rather than staying up during loading.
        if (controlView.isShowing()) controlView.scheduleHide();
    }

    public void showPauseOverlayBriefly() {
        // show the pause overlay for two seconds
        if (showPauseOverlayOnLoad) {
            // Runs for videos that are not promo-eligible, or for any video in a full-screen
            // format.
            if (!AppUtils.isEligibleForPromo(currentVideo) || DialogUtils.isFullScreenFormat(videoSizeFormat)) {
                pauseOverlayTemporary = true;
                setPauseOverlayVisibility(View.VISIBLE);
                // After 2000 ms the overlay is hidden and the flag cleared, even if the player is
                // paused by then.
                postDelayed(() -> {
                    setPauseOverlayVisibility(View.GONE);
                    pauseOverlayTemporary = false;
                }, TimeUnit.SECONDS.toMillis(2));
            }
        }
    }

    public final void updateLayout() {
        // parentNameText becomes INVISIBLE only for format 1.
        int showVisible = videoSizeFormat == 1 ? INVISIBLE : VISIBLE;
        if (parentNameText != null) {
            parentNameText.setVisibility(showVisible);
        }

        showVisible = VISIBLE;
        // contentNameText becomes INVISIBLE only with the detailed overlay, a promo-eligible
        // video, a phone and a non-full-screen format.
        if (AppUtils.isEligibleForPromo(currentVideo) && !App.instance.services.getDeviceInfo().isTablet() &&
                !DialogUtils.isFullScreenFormat(videoSizeFormat)) {
            showVisible = detailedPauseOverlay ? INVISIBLE : VISIBLE;
        }
        if (contentNameText != null) {
            contentNameText.setVisibility(showVisible);
        }

        float episodeCoverMultiplier;
        if (App.instance.services.getDeviceInfo().isTablet()) {
            episodeCoverMultiplier = 1.6f;
        } else {
            episodeCoverMultiplier = 1f;
        }
        // Width is 200 dp, or 320 dp on tablets, and height is width divided by 1.77777778: a
        // width of 320 px gives a height of 180 px.
        int size = LabelUtils.dpToPx(200 * episodeCoverMultiplier);
        episodeCover.getLayoutParams().width = (int) size;
        episodeCover.getLayoutParams().height = (int) (size / 1.77777778f);

        int margin = LabelUtils.dpToPx(10);
        // Horizontal margins are twice the 10 dp vertical ones.
        ViewUtils.setMargins(episodeCover, margin * 2, margin, margin * 2, margin);
        ViewUtils.setAllMargins(parentNameText, margin);
        ViewUtils.setAllMargins(contentNameText, margin);
    }

    /**
     * Sets the {@link VisibilityListener} of the playback controls.
     *
     * @param listener The listener to be notified about visibility changes.
     */
    public void setControllerVisibilityListener(VisibilityListener listener) {
        controlView.setVisibilityListener(listener);
    }

    public void setControlsListener(ControlsListener listener) {
        controlView.setControlsListener(listener);
    }

    public void setHomeActionListener(HomeActionListener listener) {
        this.homeListener = listener;
    }

    public void setPlayerTimelineListener(PlayerTimelineListener listener) {
        this.timelineListener = listener;
        // The running poller captured the old listener, so polling restarts to pick up the new
        // one, but only if the controls report ready.
        stopPositionPolling();
        if (this.controlView.isReady()) {
            startPositionPolling();
        }
    }

    public void setSeekDispatcher(SeekDispatcher seekDispatcher) {
        controlView.setSeekDispatcher(seekDispatcher);
    }

    public void startPositionPolling() {
        // The previous executor is shut down first, so at most one poller runs; the new poller
        // captures the player and listener current at this moment and runs every 10 ms, starting
        // at once.
        stopPositionPolling();
        positionExecutor = new ScheduledThreadPoolExecutor(1);
        positionExecutor.scheduleAtFixedRate(new TimelinePoller(player, timelineListener), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void stopPositionPolling() {
        if (positionExecutor != null) {
            // ScheduledThreadPoolExecutor cancels periodic tasks on shutdown by default, so the
            // poller stops after any run already in progress.
            positionExecutor.shutdown();
            positionExecutor = null;
        }
    }

    public final void updatePauseOverlay() {
        // Acts only when the overlay is not temporary and the player is READY: visible while
        // paused, hidden while playing; other states leave it unchanged.
        if (!pauseOverlayTemporary) {
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                setPauseOverlayVisibility(player.getPlayWhenReady() ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void setVideoSizeFormat(int sizeFormat) {
        this.videoSizeFormat = sizeFormat;

        if (controlView != null) controlView.setDisplayMode(sizeFormat);
        updateWatermark();
        updateLayout();
        updatePauseOverlay();
        boolean homeButtonVisible = homeButton.getVisibility() == VISIBLE;
        // Reapplies the current visibility through the promo and linear checks, so a visible
        // button hides if the new format calls for that, and a hidden one stays hidden.
        setHomeButtonVisible(homeButtonVisible);
    }

    public final void updateWatermark() {
        // Visibility comes from the theme's isDisableWaterMark setting; when visible with a bound
        // video, VR 360 videos get the 360 logo.
        int watermarkVisibility = (Integer) themeObservable.e(ThemeConfig::isDisableWaterMark)
                .e(new ViewMapper(this))
                .e(ValueMappers.IDENTITY)
                .i(View.VISIBLE);
        watermark.setVisibility(watermarkVisibility);
        if (watermarkVisibility == View.VISIBLE && currentVideo != null) {
            watermark.setImageResource(currentVideo.isVr360() ? R.drawable.logo360 : R.drawable.logo);
        }
        // Format 0 shrinks the watermark to 0.7 scale; every other format restores full size.
        if (videoSizeFormat == 0) {
            ViewUtils.setScale(watermark, 0.7F);
        } else {
            ViewUtils.setScale(watermark, 1F);
        }
    }

    /**
     * Registered on the player in bindPlayerAndVideo; translates player callbacks into shutter,
     * subtitle, aspect-ratio, loading, controls, pause-overlay and polling updates on this view.
     */
    public final class PlayerEventListener implements VideoListener, TextOutput, Player.EventListener {
        @Override
        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
            if (player != null && shutter != null) shutter.setVisibility(VISIBLE);
        }

        @Override
        public void onCues(List<Cue> cues) {
            if (subtitleView != null) {
                subtitleView.setCues(cues);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // A zero height falls back to 1 so nothing divides by zero; 1920x1080 with pixel ratio
            // 1 gives 1.777…
            float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            contentLayout.setAspectRatio(aspectRatio);
        }

        @Override
        public void onRenderedFirstFrame() {
            if (shutter != null) {
                // onTracksChanged shows the shutter again, so it covers the video until the next
                // first frame.
                shutter.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Timber.d("OnLoading changed %b", isLoading);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Timber.e(error, "onPlayerError");

            if (currentVideo != null) {
                // Keeps the failing video's playback URL in App.instance.playbackUrl.
                App.instance.playbackUrl = currentVideo.getPlaybackUrl();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Timber.d("On player state changed %d", playbackState);

            switch (playbackState) {
                case (Player.STATE_READY): {
                    // Repeated READY events do not stack pollers because startPositionPolling
                    // replaces any running executor.
                    startPositionPolling();

                    loadingLayout.setVisibility(GONE);
                    dimView.setVisibility(GONE);
                    // Controls appear automatically on ready for every format except 2.
                    if (2 != videoSizeFormat) {
                        showControllerIfReady();
                    }
                    // Only a playing player hides the overlay here; a ready-but-paused player
                    // keeps whatever overlay state was set earlier.
                    if (playWhenReady) {
                        // status is ready and playWhenReady is true
                        updatePauseOverlay();
                    }
                    break;
                }

                case Player.STATE_ENDED: {
                    showControllerIfReady();
                    stopPositionPolling();
                    break;
                }

                // Covers IDLE and BUFFERING: the loading layout appears unless controls are hidden
                // or the content is linear.
                default: {
                    if (!hideControls) {
                        if (!isLinearContent()) {
                            showLoading();
                        }
                    }
                    break;
                }
            }

            // Only BUFFERING shows the indicator, with a fresh 500 ms animation each time; any
            // other state clears the animation and hides it.
            if (bufferingIndicatorEnabled) {
                boolean shouldShowBufferingIndicator = playbackState == Player.STATE_BUFFERING;

                if (shouldShowBufferingIndicator) {
                    bufferingIndicator.setVisibility(View.VISIBLE);
                    Animation bufferingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
                    bufferingAnim.setDuration(500);
                    bufferingIndicator.startAnimation(bufferingAnim);
                } else {
                    bufferingIndicator.clearAnimation();
                    bufferingIndicator.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Override
        public void onSeekProcessed() {}

        @Override
        public void onRepeatModeChanged(int repeatMode) {}

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    }

    public interface HomeActionListener {
    }

    public interface PlayerTimelineListener {
        /**
         * Called on the poller's executor thread, not the main thread, with positions rounded to
         * 20 ms steps.
         */
        void onPositionChanged(long positionMillis);
    }

    /**
     * Weak references mean polling does not keep the player or listener alive; once the player is
     * collected each run does nothing until the executor is shut down.
     */
    public static class TimelinePoller implements Runnable {
        public final WeakReference<Player> playerRef;
        public final WeakReference<PlayerTimelineListener> listenerRef;
        public final Handler handler;
        /**
         * Starting at -1 guarantees the first non-negative position is reported.
         */
        public long lastPosition = -1;

        public TimelinePoller(Player player, PlayerTimelineListener timelineListener) {
            this.playerRef = new WeakReference<>(player);
            this.listenerRef = new WeakReference<>(timelineListener);
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            Player player = playerRef.get();
            PlayerTimelineListener timelineListener = listenerRef.get();
            if (player != null) {
                try {
                    // filled in on the main thread with the player's position
                    h.a.h0.a result = new h.a.h0.a();
                    // The player is read on the main thread through the Handler, and the executor
                    // thread then takes the value back with result.get().
                    handler.post(new PositionRunnable(result, player));
                    // Rounds to the nearest 1/50 s: 1234 ms gives 1.234 s, times 50 is 61.7,
                    // rounded to 62, divided by 50 is 1.24 s, reported as 1240 ms.
                    float positionSec = Math.round((Long) result.get() / 1000F * 50f) / 50f;
                    long positionMillis = (long) (positionSec * 1000);
                    // Negative positions and unchanged values are skipped, so the 10 ms ticks
                    // between 20 ms steps produce no call.
                    if (positionMillis >= 0 && lastPosition != positionMillis) {
                        lastPosition = positionMillis;
                        if (timelineListener != null) {
                            timelineListener.onPositionChanged(positionMillis);
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // The failed tick is only logged; the next scheduled run tries again.
                    e.printStackTrace();
                }
            }
        }
    }
}
