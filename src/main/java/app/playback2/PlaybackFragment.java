/*
 * Plays one Video inside a container view and swaps child fragments for ads, the main video,
 * suggestions, polls and product offers as a bound PlaybackServiceImpl reports each playback
 * stage. newInstance packs the video and optional DRM data into arguments. P0 reads them, starts
 * the service and may open FullScreenPlaybackActivity. f1 binds the service, and the connection
 * callback registers this fragment as its listener; b1 and T0 unbind it again. The int
 * playbackMode drives most branching: 0 is the full-size inline layout, 1 the mini layout reached
 * through animateToMode, and 2, 3 and 4 change how back, finish and view setup behave.
 * serviceBound, currentItemType and the two computed sizes are shared by nearly every method.
 */
package app.playback2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prinorix.app.App;
import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.AutoResizeTextView;
import com.prinorix.video.PlayerView;
import com.giant.babyeinstein.R;

import app.analytics.CoppaAnalyticsCallback;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.ConnectionStatus;
import app.config.ConfigurationLoader;
import app.config.VastCueManager;
import app.tracking.Analytics;
import app.config.links.ContentFilters;
import app.config.links.ContentMappers;
import app.config.links.PendingContentQueue;
import app.config.links.SchemeFilters;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.config2.Purchase;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.events.ConnectivityEvent;
import app.events.PhoneStateEvent;
import app.network.NetworkUtils;
import app.playback.DisplayModeMapper;
import app.playback.FreeToPlayState;
import app.playback.OfferState;
import app.playback.ads.AdsVideoFragment;
import app.playback.ads.BaseAdsFragment;
import app.playback.ads.ChoiceAdsFragment;
import app.playback.ads.CuePlayerFragment;
import app.playback.ads.ImpressionConsumer;
import app.playback.ads.PollCueFragment;
import app.playback.ads.ProductOfferingFragment;
import app.playback.ads.StaticAdsFragment;
import app.playback.ads.VideoFragment;
import app.playback.ads.VideoSuggestionFragment;
import app.video.controls.BaseControlView;
import app.playback.header.PlaybackHeaderFragment;
import app.playback.header.VideoHeaderFragment;
import app.playback.rx.PlaybackController;
import e.e.s.media.LiveItem;
import e.e.s.media.MediaItem;
import app.tv.detail.BaseLoadingFragment;
import app.widgets.DownloadCheckBinder;
import app.widgets.GestureHandler;
import app.ui.handlers.BitmapImageConsumer;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.OrientationManager;
import app.ui.handlers.PixelCopyCallback;
import app.ui.handlers.Size;
import app.ui.handlers.ViewUtils;
import e.i.b.b.d_2;

import java.lang.ref.WeakReference;
import java.util.UUID;
import timber.log.Timber;

/**
 * Registration of the orientation and gesture callbacks is tied to f1 and b1, so they only reach
 * this fragment between those two calls.
 */
public class PlaybackFragment extends BaseLoadingFragment implements View.OnClickListener, PlaybackServiceImpl.PlaybackListener, OrientationManager.OrientationCallback, GestureHandler.GestureCallback {
    /**
     * Assigned in onServiceConnected and cast to PlaybackServiceImpl wherever it is used, so it
     * should only be dereferenced while serviceBound is true.
     */
    public MediaItem playbackService;

    public View playbackContainer;
    public View playbackLayout;

    public View closeButton;
    public CheckBox downloadCheckBox;
    public CheckBox favoriteCheckBox;
    public ImageView addToPlaylistButton;
    public TextView videoInfoView;
    public TextView descriptionView;
    public TextView subtitleView;
    public TextView floatingTitleView;
    public AutoResizeTextView titleView;
    public ImageView floatingCloseButton;

    public ImageView playButton;
    public ImageView pauseButton;

    public ImageView blurBackground;
    public View buttonsLayout;

    /**
     * Read once from the system display metrics when the class loads; all layout, animation and
     * screenshot sizing here uses these static values, which do not change afterwards even after
     * rotation.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Used to centre the player horizontally: with a 1080 pixel wide screen this is 540, and a
     * 1080 wide video is placed at 540 - 540 = 0.
     */
    public static final int halfScreenWidth = screenWidth / 2;
    public static final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public GestureHandler gestureListener;

    /**
     * 0 is the full-size inline layout and 1 the mini layout, both set by animateToMode; 2, 3 and
     * 4 arrive through the param_video_size argument and select the behaviour of finishPlayback,
     * handleBack and j1; P0 falls back to 4 when the argument is missing.
     */
    public int playbackMode;
    /**
     * Both sizes stay 0x0 until M0 replaces them, so layout code that reads them must run after
     * M0.
     */
    public Size videoSize;
    public Size miniVideoSize;

    /**
     * Reused across stage changes and looked up by the VideoFragment tag in P0, so the same
     * instance is re-committed each time the VIDEO stage starts.
     */
    public VideoFragment videoFragment;

    /**
     * True from onServiceConnected until b1, T0 or onServiceDisconnected resets it; it guards
     * every cast of playbackService.
     */
    public boolean serviceBound = false;

    /**
     * Read in P0 with a default per theme value; userSettingsStream is read again each time
     * updateActionVisibility runs.
     */
    public h.a.s<ThemeConfig> settingsStream = ConfigurationLoader.observeDisplaySettings();
    public h.a.s<AppConfig> userSettingsStream = ConfigurationLoader.observeSettings();

    /**
     * Default text colour; P0 switches iconTint to black when this colour is light, so play and
     * pause icons keep contrast.
     */
    public int textColor = Color.BLACK;

    /**
     * Binds the download checkbox to each new video in onVideoReady.
     */
    public DownloadCheckBinder videoInfoBinder = new DownloadCheckBinder();
    public int iconTint = Color.WHITE;
    public int contentSpacing = 0;

    public int tabHeight;
    public int titleHeight;
    public int titleBackgroundColor;

    public boolean hasCustomTextColor;
    public int customTextColor;

    public boolean showDuration = false;

    /**
     * Last stage reported by onPlaybackStageChanged; onServiceConnected compares it with the
     * service's stage to decide whether to call startPlayback, and updateVideoControls only shows
     * play or pause while it is VIDEO.
     */
    public PlaybackServiceImpl.PlaybackStage currentItemType = PlaybackServiceImpl.PlaybackStage.ADS_LOADING;

    /**
     * Starts both sizes at 0x0 so they are never null before M0 computes the real values.
     */
    public PlaybackFragment() {
        videoSize = new Size(0, 0);
        miniVideoSize = new Size(0, 0);
    }

    @Override
    public void onItemLoaded(ContentItem contentItem) {
        // The item is consumed from PendingContentQueue before finishing; f1 cancels playback when
        // the queue head is a Video or a link that passes the scheme filters.
        PendingContentQueue.consume(contentItem);
        finishPlayback();
    }

    /**
     * An existing fragment already registered under the tag is preferred over the new one, so
     * repeated calls for the same tag don't add a second copy; when F0() is true for the chosen
     * fragment nothing is committed.
     */
    public static void showFragmentByTag(d.n.b.r fragmentManager, String tag, Fragment fragment) {
        Fragment staticFragment = fragmentManager.H(tag);
        if (staticFragment == null) {
            staticFragment = fragment;
        }

        if (staticFragment.F0()) {
            return;
        }

        commitFragment(fragmentManager, staticFragment, false, tag);
    }

    /**
     * Builds the fragment with its arguments and notifies the API client; the returned fragment
     * still has to be committed by the caller.
     */
    public static Fragment newInstance(Video currentVideo, int currentPlaybackMode) {
        Fragment fragment = new PlaybackFragment();

        Bundle videoArguments = new Bundle();

        String drmLicenseUrl = null;
        UUID drmSchemeUuid = null;

        // DRM extras are added only when the video has both a license URL and an MPD URL;
        // otherwise the three drm_ keys are absent and a null video also skips them.
        if (currentVideo != null && currentVideo.getLicenseUrl() != null && currentVideo.getMpdUrl() != null) {
            drmSchemeUuid = d_2.d;
            drmLicenseUrl = currentVideo.getLicenseUrl();
        }
        videoArguments.putSerializable("param_video", currentVideo);
        if (drmSchemeUuid != null) {
            videoArguments.putSerializable("drm_scheme_uuid", drmSchemeUuid);
            videoArguments.putString("drm_license_url", drmLicenseUrl);
            videoArguments.putStringArray("drm_key_request_properties", null);
        }
        // parent_id is stored as an explicit null, while param_video_size carries the mode that P0
        // reads back into playbackMode.
        videoArguments.putString("parent_id", null);
        videoArguments.putInt("param_video_size", currentPlaybackMode);
        CoppaAnalyticsCallback analyticsCallback = (CoppaAnalyticsCallback) App.instance.components.getAnalyticsCallback();

        // The API client hears about the opened video only when the network is available and a
        // provider exists; the fragment is created either way.
        if (NetworkUtils.isNetworkAvailable()) {
            ApiProvider apiProvider = App.instance.services.apiClient;
            if (apiProvider != null && currentVideo != null) {
                ((ApiClient) apiProvider).onVideoOpened(currentVideo);
            }
        }

        fragment.v1(videoArguments);

        return fragment;
    }

    /**
     * Places the fragment into R.id.playbackContainer under the tag and commits at once; a null
     * fragment or one with F0() true is skipped. An IllegalStateException is only printed, which
     * leaves the fragment unadded without a retry.
     */
    public static void commitFragment(d.n.b.r fragmentManager, Fragment fragment, boolean addToBackback, String fragmentTag) {
        if (fragment == null || fragment.F0())
            return;
        d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
        fragmentTransaction.h(R.id.playbackContainer, fragment, fragmentTag, 1);
        // The back stack entry is optional; showFragmentByTag and onPlaybackStageChanged both pass
        // false.
        if (addToBackback) {
            fragmentTransaction.d(null);
        }
        try {
            // commit synchronously; not allowed once the transaction is on the back stack
            if (fragmentTransaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            fragmentTransaction.h = false;
            fragmentTransaction.q.C(fragmentTransaction, false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void K0(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult ");

        // 554 is the request code openFullScreen passes to C1, and 100 is the result
        // finishPlayback sets in mode 2, so this inline fragment finishes when the full-screen
        // screen ends through finishPlayback; any other result leaves it running.
        if (requestCode == 554 && 100 == resultCode) {
            finishPlayback();
        }
    }

    /**
     * Slides between the full-size layout (mini false, mode 0) and the mini layout (mini true,
     * mode 1); the blur background changes even if the root view G is null, but the mode and
     * service are left alone in that case.
     */
    public final void animateToMode(boolean mini) {
        blurBackground.setVisibility(mini ? View.GONE : View.VISIBLE);
        View rootView = G;
        if (rootView == null) {
            return;
        }
        // The mode changes before the animation starts, so the service's size format and any
        // refreshUi call made meanwhile already see the target mode.
        playbackMode = mini ? 1 : 0;
        if (serviceBound)
            ((PlaybackServiceImpl) playbackService).updateVideoSizeFormat(mini ? 1 : 0);

        // Floating close, play and pause, and the detail views stay hidden while the layout moves;
        // refreshUi at the end restores whatever the new mode shows.
        floatingCloseButton.setVisibility(View.GONE);

        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        setControlsVisible(false);

        // With a 1920 pixel tall screen heightStep is 19.2. On a phone videoSize.width equals the
        // screen width, so xStep and finalOffset are 0; on a 2048 wide tablet the video is 1024
        // wide, giving xStep (1024 - 512) / 100 = 5.12 and finalOffset 512.
        float heightStep = (screenHeight) / 100f;
        int finalHeight = miniVideoSize.height + contentSpacing;
        float xStep = (halfScreenWidth - videoSize.width / 2f) / 100;
        int finalOffset = halfScreenWidth - videoSize.width / 2;
        float margin = contentSpacing / 100f;


        // The animator counts 0 to 20 over 700 ms, and the listener gets the per-step values plus
        // the total of 20 to position the layout on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(0, 20);
        animator.setDuration(700);
        animator.addUpdateListener(new SlideAnimationListener(this, mini, heightStep, finalHeight, rootView, xStep, finalOffset, margin, 20));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PlaybackFragment fragment = PlaybackFragment.this;
                int mHalfScreenWidth = halfScreenWidth;
                int mScreenHeight = screenHeight;
                View mRoot = G;
                // Only a return to mode 0 snaps the layout back: centred at halfScreenWidth minus
                // half the video width, full video width, and root and layout heights set to the
                // screen height.
                if (fragment.playbackMode == 0 && mRoot != null) {
                    fragment.playbackLayout.setX(mHalfScreenWidth - fragment.videoSize.width / 2.0f);
                    fragment.playbackLayout.getLayoutParams().width = fragment.videoSize.width;
                    mRoot.getLayoutParams().height = mScreenHeight;
                    fragment.playbackLayout.getLayoutParams().height = mRoot.getHeight();
                    fragment.playbackLayout.requestLayout();

                }
                // Runs in both directions so the controls match the mode that the animation ended
                // in.
                refreshUi();
            }
        });

        animator.start();
    }

    @Override
    public void onVideoReady(Video video) {
        Timber.d("onVideoUpdated %s", video);
        refreshUi();
        // A video with a non-network playback URL passes false here, the same flag
        // onConnectivityChanged passes when offline.
        updateActionVisibility(URLUtil.isNetworkUrl(video.getPlaybackUrl()));
        titleView.setText(video.getName());
        videoInfoView.setText(DialogUtils.getVideoInfo(video, showDuration));
        descriptionView.setText(video.getDescription());
        subtitleView.setText(DialogUtils.getSubtitle(n0(), video.getMeta()));
        // The icon reflects the current playlist membership, and the click listener is replaced
        // each time with one holding this video.
        addToPlaylistButton.setImageResource(video.isAddedToPlaylist() ? R.drawable.button_unlist : R.drawable.button_list);
        ViewUtils.setRippleForeground(addToPlaylistButton);
        addToPlaylistButton.setOnClickListener(new LockedItemClickListener(this, video));
        favoriteCheckBox.setChecked(video.isFavorite());
        favoriteCheckBox.setOnCheckedChangeListener(new FavoriteToggleListener(this, video));
        ViewUtils.setRippleForeground(favoriteCheckBox);
        videoInfoBinder.bindDownloadCheckBox(n0(), video, downloadCheckBox);
        floatingTitleView.setText(video.getName());
    }

    /**
     * Works only while bound and in the VIDEO stage; it forwards the flag to the control view's
     * toggleAspectRatio and returns false when there is no player view or control view, which
     * handleBack treats as unhandled.
     */
    public boolean tryHandleBackPress(boolean code) {
        if (serviceBound &&
                ((PlaybackServiceImpl) playbackService).getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO) {
            PlayerView playerView = videoFragment.playerView;
            BaseControlView controlView;
            return playerView != null && (controlView = playerView.controlView) != null && controlView.toggleAspectRatio(code);
        }
        return false;
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        Timber.d("onAttach ");

        Size videoSize = null;
        // Only under a VideoHeaderFragment parent does it try to take a size from the hosting
        // activity; when the chain filters the activity out or the count check fails it yields
        // null and the computed size below is used.
        if (w_2 instanceof VideoHeaderFragment) {
            videoSize = (Size) h.a.s.g(k0())
                    .a(IsMainActivity.INSTANCE)
                    .e(CastToMainActivity.INSTANCE)
                    .e(MainActivitySelector.INSTANCE)
                    .a(IsPositiveCount.INSTANCE)
                    .i(null);
        }
        if (videoSize != null) {
            this.videoSize = videoSize;
        } else {
            // A phone with a 1080 pixel wide screen gets 1080 x 607 (1080 * 0.5625 = 607.5,
            // truncated); a tablet uses half the screen width at the same 16:9 ratio.
            int width = App.instance.components.getDeviceInfo().isTablet() ? PlaybackFragment.screenWidth / 2 :
                    PlaybackFragment.screenWidth;
            this.videoSize = new Size(width, (int) (width * 0.5625f));
        }
        // The mini size is 40% of the video width at 16:9, so 1080 gives 432 x 243.
        int width = (int) (this.videoSize.width * 0.4f);
        this.miniVideoSize = new Size(width, (int) (width * 0.5625f));
    }

    /**
     * Sets the container height and scales its width to keep videoSize's ratio: for 1080 x 607 and
     * a value of 303, width is 1080 / (607 / 303.0), about 539. When the height already matches,
     * the width is not recomputed either.
     */
    public final void setPlayerHeight(int value) {
        if (value == playbackContainer.getLayoutParams().height) {
            return;
        }
        playbackContainer.getLayoutParams().height = value;
        playbackContainer.getLayoutParams().width = (int) (videoSize.width / ((float) videoSize.height / value));
    }

    public void cancelPlayback() {
        Timber.d("cancel ");
        Timber.d("cancelPlayback ");
        Fragment playbackFragment = m0().G(R.id.playbackContainer);
        // Before finishing, the active child gets a chance to record its state: an ad fragment
        // passes its playback object to ImpressionConsumer, a video fragment saves free-to-play
        // time and player states, and a cue fragment runs runWithPlaybackService.
        if (playbackFragment instanceof BaseAdsFragment) {
            Object playback = ((BaseAdsFragment) playbackFragment).getPlaybackOptional().a;
            if (playback != null) {
                ImpressionConsumer.INSTANCE.accept(playback);
            }
        } else if (playbackFragment instanceof VideoFragment) {
            VideoFragment currentVideoFragment = (VideoFragment) playbackFragment;
            Timber.d("cancel");
            Context context = currentVideoFragment.n0();
            FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
            // The free-to-play timestamp is saved only when a free-to-play session has started and
            // the video fragment still has a context.
            if (freeToPlayState.freeToPlayStarted && context != null) {
                freeToPlayState.saveFreeToPlayTimestamp(context);
            }
            LiveItem videoPlaybackService = currentVideoFragment.playbackService;
            // Player states are saved only while the video fragment is bound to its service and
            // that service has a player.
            if (videoPlaybackService != null && currentVideoFragment.bound) {
                PlaybackServiceImpl serviceImpl = (PlaybackServiceImpl) videoPlaybackService;
                Timber.d("saveStates");
                PlaybackController videoPlayer = serviceImpl.player;
                if (videoPlayer != null) {
                    videoPlayer.saveStates();
                }
            }
        } else if (playbackFragment instanceof CuePlayerFragment) {
            ((CuePlayerFragment) playbackFragment).runWithPlaybackService();
        }
        // Reached for every child type, including an empty container.
        finishPlayback();
    }

    /**
     * Clears the service's suggestion while bound, then removes the fragment tagged
     * PlaybackFragment from u0(), but only when F0() is true.
     */
    public final void closeFragment() {
        Timber.d("closeFragment ");
        if (serviceBound) {
            Timber.d("clear");
            ((PlaybackServiceImpl) playbackService).clearSuggestion();
        }
        if (F0()) {
            Fragment playbackFragment = u0().H("PlaybackFragment");
            // Under a PlaybackHeaderFragment parent the fragment is left in place; finishPlayback
            // skips the main-activity refresh in the same case.
            if (playbackFragment != null && !(w_2 instanceof PlaybackHeaderFragment)) {
                removeFragment(playbackFragment);
            }
        }
    }

    /**
     * Uses u0()'s manager, the one closeFragment looked the tag up in, while the overload further
     * down takes its manager from the caller.
     */
    private void removeFragment(Fragment fragment) {

        d.n.b.r fragmentManager = u0();
        d.n.b.a ft = new d.n.b.a(fragmentManager);
        ft.i(fragment);
        ft.f();
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        Timber.d("onCreate ");
        // Each theme value falls back to a default when no display settings exist: black text,
        // zero spacing, heights and colours, no custom text colour, and showDuration false.
        textColor = settingsStream.e(ThemeConfig::getTextColor).i(Color.BLACK);
        contentSpacing = settingsStream.e(ThemeConfig::getEdgeMargin).i(0);
        tabHeight = settingsStream.e(ThemeConfig::getTabHeight).i(0);
        titleHeight = settingsStream.e(ThemeConfig::getNavBackgroundHeight).i(0);
        titleBackgroundColor = settingsStream.e(ThemeConfig::getAssetsHeaderColor).i(0);
        hasCustomTextColor = settingsStream.e(ThemeConfig::isAssetUseLightStyle).i(false);
        customTextColor = settingsStream.e(ThemeConfig::getTextColorLightStyle).i(0);
        showDuration = settingsStream.e(ThemeConfig::isShowLanguage).i(false);

        if (LabelUtils.isLightColor(textColor)) {
            iconTint = Color.BLACK;
        }
        // Created here but attached as a touch listener only in j1, and given its callback only in
        // f1.
        gestureListener = new GestureHandler(k0());

        Bundle videoArguments = h_4;
        Video currentVideo = null;

        // Without arguments videoFragment stays null and playback finishes at once, with
        // playbackMode still at its field default of 0.
        if (videoArguments != null) {
            currentVideo = (Video) videoArguments.getSerializable("param_video");
            playbackMode = videoArguments.getInt("param_video_size", 4);
            // The same VideoFragment tag is used when onPlaybackStageChanged commits it, so a
            // restored instance is picked up instead of building a second one.
            Fragment fragment = m0().H("VideoFragment");

            if (fragment instanceof VideoFragment) {
                videoFragment = (VideoFragment) fragment;
            } else {
                videoFragment = new VideoFragment();
            }

        }
        if (videoFragment == null) {
            Timber.e("Can't Open Video Fragment");
            finishPlayback();
        }

        // Mode 2 neither starts the service here nor stops it in T0, so the service started by the
        // inline fragment carries on.
        if (currentVideo != null && playbackMode != 2) {
            Context context = q1();
            Timber.d("startPlaying %s", currentVideo);
            context.startService(PlaybackServiceImpl.createIntent(context).putExtra("key_video", currentVideo)
                    .putExtra("key_arguments", videoArguments));
        }

        OfferState offerState = OfferState.INSTANCE;
        // Asks whether the pending purchase's state maps to a full-screen display mode; no
        // purchase or no state gives false.
        boolean shouldCloseFragments = (Boolean) h.a.s
                .g((Purchase) offerState.d())
                .e(Purchase::getState)
                .e(new DisplayModeMapper(offerState))
                .e(mode -> DialogUtils.isFullScreenMode((Integer) mode))
                .i(false);

        // The purchase's state is cleared right after it is read, so that request triggers full
        // screen only once.
        Object purchase = h.a.s.g((Purchase) offerState.d()).a;
        if (purchase != null) {
            ((Purchase) purchase).setState(null);
        }

        // Because && binds tighter than ||, this means: (not mode 2, tablet, video present and not
        // linear) or a full-screen purchase request or a cue ad on the video; the last two open
        // full screen even in mode 2 or on a phone.
        if (playbackMode != 2 &&
                App.instance.components.getDeviceInfo().isTablet() && currentVideo != null && !isLinearPlayback(currentVideo) ||
                shouldCloseFragments ||
                VastCueManager.hasCueAd(currentVideo)) {
            openFullScreen();
        }
    }

    public void handleBack() {
        // Modes 3 and 4 have no case, so back does nothing here for them.
        switch (playbackMode) {
            case 0:
                collapseIfNotLinear();
                break;
            case 2:
                // In mode 2 the press first goes to the player's aspect-ratio toggle, and the
                // activity finishes only when that reports false.
                if (!tryHandleBackPress(false)) {
                    if (k0() != null) {
                        k0().finish();
                    }
                }
                break;
            case 1:
                cancelPlayback();
                break;
        }
    }

    public void handleSelect() {
        // Select opens full screen from mode 0, toggles aspect ratio in mode 2 and expands from
        // the mini layout in mode 1.
        switch (playbackMode) {
            case 0:
                openFullScreen();
                break;
            case 2:
                tryHandleBackPress(true);
                break;
            case 1:
                animateToMode(false);
        }
    }

    /**
     * Ends playback in the way that suits the current mode; nothing happens when there is no
     * activity or when playbackMode is outside 0 to 4.
     */
    public void finishPlayback() {
        Timber.d("finish ");
        Activity activity = k0();
        if (activity == null) {
            return;
        }

        switch (playbackMode) {
            // Case 0 has no break and falls into case 1, so both inline modes share the same
            // finishing steps.
            case 0:

            case 1:
                closeFragment();
                // Under a PlaybackHeaderFragment parent finishing stops after closeFragment.
                if (w_2 instanceof PlaybackHeaderFragment) {
                    break;
                }
                Timber.d("restartLinearPlayer ");

                // The main activity is refreshed only when the host passes IsMainActivityCheck and
                // is not already finishing.
                FragmentActivity mainActivity = h.a.s.g(k0())
                        .a(IsMainActivityCheck.INSTANCE)
                        .a(activity1 -> !activity1.isFinishing())
                        .e(FragmentActivity.class::cast)
                        .a;
                if (mainActivity != null) {
                    MainActivityRefresher.INSTANCE.accept(mainActivity);
                }
                break;
            case 2:
                // Result 100 is what K0 of the inline fragment checks for request code 554.
                activity.setResult(100, null);
                activity.finish();
                break;
            case 3:
            // Modes 3 and 4 remove this fragment and then finish the host activity.
            case 4:
                closeFragment();
                activity.finish();
                break;
        }

    }

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        Timber.d("onCreateView ");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_playback, container, false);
    }

    /**
     * True only for a non-null video of type linear while free-to-play is active; such videos are
     * kept out of the mini layout by collapseIfNotLinear and out of the tablet full-screen rule in
     * P0.
     */
    public final boolean isLinearPlayback(Video video) {
        FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;

        if (video != null && video.isVideoType("linear") && freeToPlayState.isActive()) {
            return true;
        }
        return false;

    }

    @Override
    public void T0() {
        Timber.d("onDestroy ");
        if (serviceBound) {
            ((PlaybackServiceImpl) playbackService).setPlaybackListener(null);
            ((PlaybackServiceImpl) playbackService).unbind();
            q1().unbindService(serviceConnection);
            serviceBound = false;
        }
        if (playbackMode != 2) {
            Context context = n0();
            Timber.d("stopPlaying %s", context);
            // Without a context the service is not stopped and analytics are still flushed.
            if (context != null) {
                context.stopService(PlaybackServiceImpl.createIntent(context));
            }
            Analytics.getInstance().flush();
        }
        E = true;
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        Timber.d("onUpdateVideoState %s", isPlaying);
        updateVideoControls(isPlaying);
    }

    /**
     * Does nothing when no fragment has the tag, so onPlaybackStageChanged can call it for every
     * tag unconditionally.
     */
    public final void removeFragmentByTag(String tag) {
        Fragment fragment = m0().H(tag);
        if (fragment != null) {
            removeFragment(m0(), fragment);
        }
    }

    private void removeFragment(d.n.b.r manager, Fragment fragment) {
        d.n.b.a ft = new d.n.b.a(manager);
        ft.i(fragment);
        ft.g();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (k0() instanceof FullScreenPlaybackActivity
                && OrientationManager.isPortrait()) {
            k0().finish();
        } else if ((k0() instanceof CODESMainActivity
                && !OrientationManager.isPortrait())
                && (G != null && G.getHeight() > 0)) {
            openFullScreen();
        }
    }

    /**
     * The detail views and the close button change together; floating close, floating title and
     * the play and pause buttons are left to their callers.
     */
    public final void setControlsVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;

        titleView.setVisibility(visibility);
        videoInfoView.setVisibility(visibility);
        descriptionView.setVisibility(visibility);
        subtitleView.setVisibility(visibility);
        buttonsLayout.setVisibility(visibility);
        closeButton.setVisibility(visibility);

    }

    /**
     * onPlaybackStageChanged removes this tag just before calling here, so the lookup in
     * showFragmentByTag normally misses and the new fragment is committed.
     */
    public final void startAds(Fragment fragment) {
        Timber.d("startAds");
        String AD_FRAGMENT_TAG = "AdsBaseFragment";
        showFragmentByTag(m0(), AD_FRAGMENT_TAG, fragment);
    }

    /**
     * Moves to the mini layout only while bound with a current video that is not linear
     * free-to-play content.
     */
    public final void collapseIfNotLinear() {
        if (serviceBound &&
                ((PlaybackServiceImpl) playbackService).getCurrentVideo() != null &&
                !isLinearPlayback(((PlaybackServiceImpl) playbackService).getCurrentVideo())) {
            animateToMode(true);
        }
    }

    /**
     * Launches FullScreenPlaybackActivity with request code 554, which K0 handles when that screen
     * returns.
     */
    public void openFullScreen() {
        if (w_2 instanceof VideoHeaderFragment) {
            TextView expandLabel = ((VideoHeaderFragment) w_2).expandLabel;
        }

        Intent i = new Intent(n0(), FullScreenPlaybackActivity.class);

        C1(i, 554);
    }

    /**
     * Each action is shown or hidden from its own AppConfig flag combined with isNetworkAvailable
     * through a mapper; when no settings are available all three buttons are GONE.
     */
    public final void updateActionVisibility(boolean isNetworkAvailable) {
        int result = (Integer) userSettingsStream
                .e(AppConfig::isPlayListsEnabled)
                .e(new FlagVisibilityMapper(isNetworkAvailable))
                .i(View.GONE);
        addToPlaylistButton.setVisibility(result);

        result = (Integer) userSettingsStream
                .e(AppConfig::isFavoritesEnabled)
                .e(new EnabledVisibilityMapper(isNetworkAvailable))
                .i(View.GONE);
        favoriteCheckBox.setVisibility(result);

        result = (Integer) userSettingsStream
                .e(AppConfig::isDownloadsEnabled)
                .e(new ToggleVisibilityMapper(isNetworkAvailable))
                .i(View.GONE);
        downloadCheckBox.setVisibility(result);

    }

    @Override
    public void b1() {
        // Detaches callbacks, orientation tracking and, in most cases, the service connection that
        // f1 set up.
        E = true;
        Timber.d("onPause ");
        // The gesture handler loses its callback here, and f1 gives it back.
        gestureListener.callbackRef = h.a.s.g(null);
        // Paired with the k(this) call in f1 on the same n.c.a.c_2 instance.
        n.c.a.c_2.b().m(this);
        // Tablets skip orientation tracking here and in f1.
        if (!App.instance.components.getDeviceInfo().isTablet()) {
            OrientationManager orientationManager = OrientationManager.getInstance();
            WeakReference<OrientationManager.OrientationCallback> reference = orientationManager.findReference(this);
            if (reference != null) {
                orientationManager.listeners.remove(reference);
            }
            // The shared sensor listener is unregistered once no callbacks remain, matching f1,
            // which registers it when the list reaches one entry.
            if (orientationManager.listeners.size() == 0) {
                orientationManager.sensorManager.unregisterListener(orientationManager.sensorListener);
            }
        }
        // When this chain on the parent yields true the service stays bound across the pause;
        // otherwise it is unbound and serviceBound reset so f1 binds again.
        boolean mIsVideoFragment = (Boolean) h.a.s
                .g(w_2)
                .a(IsPlayerFragment.INSTANCE)
                .e(CastToPlayerFragment.INSTANCE)
                .e(CurrentPageSelector.INSTANCE)
                .e(IntNotEqualsConstant.INSTANCE)
                .i(false);

        if (!mIsVideoFragment) {
            if (k0() != null) {
                if (serviceBound) {
                    ((PlaybackServiceImpl) playbackService).setPlaybackListener(null);
                    ((PlaybackServiceImpl) playbackService).unbind();
                }
                k0().unbindService(serviceConnection);
            }
            serviceBound = false;
        }

    }

    public final void updateSubtitle() {
        // Only in mode 1 while bound: refreshes play and pause, then sets the floating title from
        // the stage; stages without a case keep the previous text.
        if (playbackMode == 1 && serviceBound) {
            updateVideoControls(((PlaybackServiceImpl) playbackService).isVideoPlaying());
            // stages by ordinal: 2-5 ads, 6 video, 7 suggestion
            switch (currentItemType.ordinal()) {
                case 2:
                case 3:
                case 4:
                case 5:
                    floatingTitleView.setText(B0(R.string.advertisement));
                    break;
                case 6:
                    if (serviceBound) {
                        // When the service has no current video the title keeps its earlier text.
                        ContentItem contentItem = ((PlaybackServiceImpl) playbackService).getCurrentVideo();
                        if (contentItem != null) {
                            floatingTitleView.setText(contentItem.getName());
                        }
                    }
                    break;
                case 7:
                    floatingTitleView.setText(R.string.up_next);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onPlaybackEnded() {
        // In mode 0 the end of playback opens full screen, in mode 2 it finishes the host
        // activity, and other modes ignore it.
        switch (playbackMode) {
            case 0:
                openFullScreen();
                break;
            case 2:
                if (k0() != null) {
                    k0().finish();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Links this fragment to PlaybackServiceImpl once binding completes; bindPlayback in f1 starts
     * that binding.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            Timber.d("onServiceConnected ");
            PlaybackServiceImpl.PlaybackBinder binder = (PlaybackServiceImpl.PlaybackBinder) iBinder;
            PlaybackServiceImpl service = binder.getService();
            playbackService = service;
            service.setPlaybackListener(PlaybackFragment.this);
            // The button callback is a new PlayerButtonsCallback each time; f1 replaces it again
            // on every resume while bound.
            service.callback = h.a.s.g(new PlayerButtonsCallback(PlaybackFragment.this));
            ((PlaybackServiceImpl) playbackService).updateVideoSizeFormat(playbackMode);
            ((PlaybackServiceImpl) playbackService).bind();
            serviceBound = true;
            // A service already at the stage this fragment last saw is not restarted, so
            // reconnecting mid-stage keeps playback where it is.
            if (currentItemType != ((PlaybackServiceImpl) playbackService).getCurrentPlaybackItem()) {
                ((PlaybackServiceImpl) playbackService).startPlayback();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the flag is reset; playbackService keeps its old reference until the next
            // connection.
            serviceBound = false;
        }
    };

    public final void updateVideoControls(boolean isPlaying) {
        // Play and pause are shown only in mode 1 during the VIDEO stage, one at a time according
        // to isPlaying; everywhere else both are hidden.
        if (playbackMode == 1 && currentItemType == PlaybackServiceImpl.PlaybackStage.VIDEO) {
            playButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            pauseButton.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        } else {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
        }
    }

    public final void refreshUi() {

        // Applies the visibility each mode needs, then updates the floating title and tells ad and
        // suggestion children to refresh their views.
        switch (playbackMode) {
            case 0:
                // In mode 0 the detail controls depend on the current video through
                // NegatedCheckMapper; without a service or a current video they stay hidden.
                boolean showControls = (boolean) h.a.s
                        .g((PlaybackServiceImpl) playbackService)
                        .e(PlaybackServiceImpl::getCurrentVideo)
                        .e(new NegatedCheckMapper(this))
                        .i(false);

                setControlsVisible(showControls);

                floatingCloseButton.setVisibility(View.GONE);
                break;
            case 1:
                setControlsVisible(false);
                floatingCloseButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                setControlsVisible(false);
                floatingCloseButton.setVisibility(View.GONE);
                break;
        }
        updateSubtitle();

        // Child fragments are only refreshed when F0() is true.
        if (!F0()) {
            return;
        }
        for (Fragment fragment : m0().N()) {
            if (fragment instanceof BaseAdsFragment) {
                ((BaseAdsFragment) fragment).updateAdViews();
            } else if (fragment instanceof VideoSuggestionFragment) {
                ((VideoSuggestionFragment) fragment).updateSuggestionState();
            }
        }
    }


    @Override
    public void f1() {
        E = true;
        Timber.d("onResume ");
        // Paired with the m(this) call in b1.
        n.c.a.c_2.b().k(this);
        boolean stopment = false;
        // Only the head of PendingContentQueue is peeked, not removed; playback is cancelled when
        // it is a Video or maps to a URI whose scheme passes SchemeFilters, and any other result
        // of the chain counts as false.
        if (NetworkUtils.isNetworkAvailable() && !PendingContentQueue.isEmpty()) {
            Object pendingItem = PendingContentQueue.getQueue().peek();
            boolean handledDeepLink = h.a.s
                    .g(pendingItem)
                    .a(ContentFilters.INSTANCE)
                    .e(ContentMappers.INSTANCE)
                    .e(Uri::getScheme)
                    .e(SchemeFilters.INSTANCE)
                    .i(false);
            if (handledDeepLink || pendingItem instanceof Video) {
                stopment = true;
            }
        }

        if (stopment) {
            cancelPlayback();
        }

        // serviceBound becomes true only in onServiceConnected, so on the first resume the
        // callback assignment below is skipped and onServiceConnected sets it instead.
        if (!serviceBound) {
            PlaybackServiceImpl.bindPlayback(n0(), serviceConnection);
        }

        if (!App.instance.components.getDeviceInfo().isTablet()) {
            OrientationManager orientationManager = OrientationManager.getInstance();
            if (orientationManager.findReference(this) == null) {
                orientationManager.listeners.add(new WeakReference<>(this));
            }
            // The accelerometer listener is registered only when this is the first callback in the
            // shared list, so it is not registered twice.
            if (orientationManager.listeners.size() == 1) {
                SensorManager sensorManager = orientationManager.sensorManager;
                sensorManager.registerListener(orientationManager.sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        // A PlaybackHeaderFragment parent is told to show its header whenever this fragment
        // resumes.
        if (w_2 instanceof PlaybackHeaderFragment) {
            ((PlaybackHeaderFragment) w_2).setHeaderVisible(true);
        }

        // Restores the gesture callback that b1 cleared.
        gestureListener.callbackRef = h.a.s.g(this);
        if (serviceBound) {
            ((PlaybackServiceImpl) playbackService).callback = h.a.s.g(new PlayerButtonsCallback(this));
        }
    }

    @Override
    public void h1() {
        E = true;
        Timber.d("onStart");
    }

    @Override
    public void i1() {
        E = true;
        Timber.d("onStop");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        Timber.d("onViewCreated ");


        playbackLayout = view.findViewById(R.id.playbackLayout);
        // Only mode 0 sizes the layout from videoSize and the screen height; other modes keep the
        // inflated sizes.
        if (playbackMode == 0) {
            playbackLayout.getLayoutParams().width = videoSize.width;
            playbackLayout.getLayoutParams().height = screenHeight;
        }

        playbackContainer = view.findViewById(R.id.playbackContainer);
        if (playbackMode == 0) {
            playbackContainer.getLayoutParams().height = videoSize.height;
        }

        closeButton = view.findViewById(R.id.close_button);

        // Modes 3 and 4 have no close button; they also skip the detail text below.
        if (playbackMode == 4 || playbackMode == 3) {
            closeButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(closeButton);

        // Touches go to a view taken from the parent when it passes IsSecondaryFragment, otherwise
        // to this fragment's root view.
        Object touchableArea = h.a.s.g(w_2)
                .a(IsSecondaryFragment.INSTANCE)
                .e(FragmentFieldMapper.INSTANCE)
                .a;
        ((View) (touchableArea != null ? touchableArea : view)).setOnTouchListener(gestureListener);

        blurBackground = view.findViewById(R.id.blurBackground);
        videoInfoView = view.findViewById(R.id.videoInfoView);
        titleView = view.findViewById(R.id.titleView);
        descriptionView = view.findViewById(R.id.descriptionView);
        subtitleView = view.findViewById(R.id.subtitleView);
        buttonsLayout = view.findViewById(R.id.buttonsLayout);

        floatingCloseButton = view.findViewById(R.id.floatingCloseButton);

        boolean showDetailedText = playbackMode != 4 && playbackMode != 3;

        if (showDetailedText) {
            floatingCloseButton.setImageResource(R.drawable.close_button);
            floatingCloseButton.setOnClickListener(this);
            ViewUtils.setRippleForeground(floatingCloseButton);

            descriptionView.setVisibility(View.VISIBLE);
            LabelUtils.applyTextStyle(descriptionView, App.instance.components.getTextStyles().getBodyStyle());
            descriptionView.setTextColor(textColor);
            ViewUtils.setMargins(descriptionView, contentSpacing, 0, contentSpacing, contentSpacing);

            // The custom colour overrides the textColor applied a few lines above.
            if (hasCustomTextColor) {
                descriptionView.setTextColor(customTextColor);
            }

            subtitleView.setVisibility(View.VISIBLE);
            LabelUtils.applyTextStyle(subtitleView, App.instance.components.getTextStyles().getSmallStyle());

            ViewUtils.setHorizontalMargins(subtitleView, contentSpacing);

            titleView.setVisibility(View.VISIBLE);
            titleView.setMaxSpValue(App.instance.components.getTextStyles().getTitleStyle().maxSize);
            LabelUtils.applyTitleStyle(titleView, App.instance.components.getTextStyles().getTitleStyle(), textColor);
            ConfigurationLoader.bindDisplayValue(titleView);
            // The title is as tall as the configured navigation background plus contentSpacing,
            // for example 56 + 16 = 72 pixels.
            titleView.getLayoutParams().height = titleHeight + contentSpacing;
            titleView.setBackgroundColor(titleBackgroundColor);

            videoInfoView.setVisibility(View.VISIBLE);
            LabelUtils.applyTextStyle(videoInfoView, App.instance.components.getTextStyles().getSmallStyle());
            ViewUtils.setMargins(videoInfoView, contentSpacing, contentSpacing, contentSpacing, 0);

            buttonsLayout.setVisibility(View.VISIBLE);
            ViewUtils.setAllMargins(buttonsLayout, contentSpacing);

        } else {
            // In modes 3 and 4 every detail view and the floating close button are hidden.
            titleView.setVisibility(View.GONE);
            videoInfoView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
            floatingCloseButton.setVisibility(View.GONE);
        }

        // These three views are first assigned here; onVideoReady and updateActionVisibility
        // dereference them, so those calls depend on j1 having run.
        addToPlaylistButton = view.findViewById(R.id.addToPlayListBtn);
        favoriteCheckBox = view.findViewById(R.id.checkFaveBtn);
        downloadCheckBox = view.findViewById(R.id.downloadBtn);
        ViewUtils.setRippleForeground(downloadCheckBox);

        playButton = view.findViewById(R.id.button_play);
        playButton.setOnClickListener(this);
        playButton.setColorFilter(iconTint);
        ViewUtils.setRippleForeground(playButton);

        pauseButton = view.findViewById(R.id.button_pause);
        pauseButton.setOnClickListener(this);
        pauseButton.setColorFilter(iconTint);
        ViewUtils.setRippleForeground(pauseButton);

        floatingTitleView = view.findViewById(R.id.floatingTitleView);
        ConfigurationLoader.bindDisplayValue(floatingTitleView);
        LabelUtils.applyTextStyle(floatingTitleView, App.instance.components.getTextStyles().getBodyStyle());
        floatingTitleView.setTextSize(14);
        floatingTitleView.setTextColor(textColor);

        // Applies the mode's visibility rules now that every view reference is set.
        refreshUi();

        // No blurred background is built in full-screen modes or under a PlaybackHeaderFragment
        // parent.
        if (DialogUtils.isFullScreenMode(playbackMode) || (w_2 instanceof PlaybackHeaderFragment)) {
            return;
        }

        if (playbackMode == 0) {
            blurBackground.setVisibility(View.VISIBLE);
        }
        Activity activity = k0();
        ImageView backgroundImageView = blurBackground;

        if (activity == null || backgroundImageView == null) {
            return;
        }

        // The screenshot keeps the screen's ratio at 200 pixels wide: a 1080 x 1920 screen gives
        // 1080 / 1920 = 0.5625 and a height of 200 / 0.5625, about 355.
        float aspectRatio = Resources.getSystem().getDisplayMetrics().widthPixels /
                (float) Resources.getSystem().getDisplayMetrics().heightPixels;

        int mScreenshotWidth = 200;
        int mScreenshotHeight = (int) (mScreenshotWidth / aspectRatio);

        Bitmap bitmap = null;
        View decorView = view.getRootView();

        if (decorView == null) {
            return;
        }

        // The source region starts at the top-left corner and spans the decor width with a
        // screen-ratio height, so 1080 wide gives 1080 x 1920.
        Rect srcRect = new Rect();
        srcRect.right = decorView.getWidth();
        srcRect.bottom = (int) (decorView.getWidth() / aspectRatio);
        if (decorView.isAttachedToWindow()) {
            // From API 26 the window is copied with PixelCopy; older versions read the view's
            // drawing cache.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BitmapImageConsumer consumer = new BitmapImageConsumer(backgroundImageView);
                try {

                    bitmap = Bitmap.createBitmap(mScreenshotWidth,
                            mScreenshotHeight, Bitmap.Config.ARGB_8888);
                    // The copy runs asynchronously and PixelCopyCallback hands the bitmap to a
                    // consumer targeting the blur view; an IllegalArgumentException is printed and
                    // no background is set.
                    PixelCopy.request(activity.getWindow(), srcRect,
                            bitmap, new PixelCopyCallback(consumer, bitmap), new Handler());

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                decorView.setDrawingCacheEnabled(true);

                Bitmap drawingCache = decorView.getDrawingCache();
                if (drawingCache != null) {
                    Matrix scale = new Matrix();
                    int width = drawingCache.getWidth();
                    int height = drawingCache.getHeight();

                    if (width > 0 && height > 0) {
                        // Scaling is applied only when the cache size differs from the target, for
                        // example 200 / 1080 and 355 / 1920, both about 0.185.
                        if ((width != mScreenshotWidth || height != mScreenshotHeight)) {
                            float scaleX = mScreenshotWidth / (float) width;
                            float scaleY = mScreenshotHeight / (float) height;
                            scale.setScale(scaleX, scaleY);
                        }
                        try {
                            // The region is cropped from the cache and then scaled; if it is
                            // larger than the cache, createBitmap throws and bitmap stays null.
                            bitmap = Bitmap.createBitmap(drawingCache, srcRect.left, srcRect.top,
                                    srcRect.right, srcRect.bottom, scale, false);
                        } catch (IllegalArgumentException e) {
                            bitmap = null;
                        }
                    }

                }

                // The drawing cache is turned off again, and loadBlurred is called even when
                // bitmap is null.
                decorView.setDrawingCacheEnabled(false);
                App.instance.components.getImageCache().loadBlurred(bitmap, backgroundImageView);
            }
        }
    }

    @Override
    public void onLoadingChanged() {
        // In mode 0 a loading change moves the player to the mini layout, unless the video is
        // linear free-to-play content.
        if (playbackMode == 0) {
            collapseIfNotLinear();
        }
    }

    @Override
    public void onClick(View v) {

        // Play and pause swap visibility before the video fragment is called; onPlayingChanged
        // later sets them from the real playing state.
        switch (v.getId()) {
            case R.id.close_button:
            case R.id.floatingCloseButton:
                cancelPlayback();
                break;
            case R.id.button_play:
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                videoFragment.startPlayback();
                break;
            case R.id.button_pause:
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                videoFragment.pausePlayback();
                break;
        }


    }

    @n.c.a.l_2
    public void onConnectivityChanged(ConnectivityEvent event) {
        Timber.d("onConnectivityChanged %s", event.status);
        // Offline hides the network-dependent actions at once; when the connection returns they
        // are recomputed from the current video, but only while bound.
        if (event.status == ConnectionStatus.OFFLINE) {
            updateActionVisibility(false);
        } else if (serviceBound) {
            Video video = ((PlaybackServiceImpl) playbackService).getCurrentVideo();
            updateActionVisibility(video != null && URLUtil.isNetworkUrl(video.getPlaybackUrl()));
        }
    }

    @n.c.a.l_2
    public void onPhoneStateChanged(PhoneStateEvent event) {
        // Only a ringing state pauses, and only while bound and playing; nothing here resumes
        // playback afterwards.
        if (event.state.equals(TelephonyManager.EXTRA_STATE_RINGING) && serviceBound) {
            if (((PlaybackServiceImpl) playbackService).isVideoPlaying()) {
                videoFragment.pausePlayback();
            }
        }
    }

    @Override
    public void onCompletedListener() {
        // The service reporting completion ends playback the same way a close does, just without
        // the state saving in cancelPlayback.
        finishPlayback();
    }

    @Override
    public void onPlaybackStageChanged(PlaybackServiceImpl.PlaybackStage currentItemThatType) {
        // The stage is stored first so updateSubtitle and updateVideoControls see it; then all
        // five tagged children are removed so only the new stage's fragment stays in the
        // container.
        currentItemType = currentItemThatType;
        Timber.d("onUpdatedCurrentItem: %s", currentItemThatType.name());
        String POLL_FRAGMENT_TAG = "PollFragment";
        removeFragmentByTag(POLL_FRAGMENT_TAG);
        String OFFER_FRAGMENT_TAG = "ProductOfferingFragment";
        removeFragmentByTag(OFFER_FRAGMENT_TAG);
        String AD_FRAGMENT_TAG = "AdsBaseFragment";
        removeFragmentByTag(AD_FRAGMENT_TAG);
        String SUGGESTION_FRAGMENT_TAG = "VideoSuggestionFragment";
        removeFragmentByTag(SUGGESTION_FRAGMENT_TAG);
        String VIDEO_FRAGMENT_TAG = "VideoFragment";
        removeFragmentByTag(VIDEO_FRAGMENT_TAG);
        // stages by ordinal: 2-5 ads, 6 video, 7 suggestion, 8 poll, 9 product offering
        switch (currentItemThatType.ordinal()) {
            case 3:
                startAds(new StaticAdsFragment());
                break;
            case 2:
            case 4:
                AdsVideoFragment adsVideoFragment = new AdsVideoFragment();
                startAds(adsVideoFragment);
                break;
            case 5:
                startAds(new ChoiceAdsFragment());
                break;
            case 6:
                Timber.d("startVideo");
                // The kept videoFragment is committed again under the tag removed just above, so
                // it keeps its state instead of being rebuilt.
                if (!videoFragment.F0()) {
                    commitFragment(m0(), videoFragment, false, VIDEO_FRAGMENT_TAG);
                }
                break;
            case 7:
                VideoSuggestionFragment suggestionFragment = new VideoSuggestionFragment();
                // Suggestion, poll and offer stages each get a new fragment every time they start.
                showFragmentByTag(m0(), SUGGESTION_FRAGMENT_TAG, suggestionFragment);
                break;
            case 8:
                PollCueFragment pollCueFragment = new PollCueFragment();
                Timber.d("startCue");

                showFragmentByTag(m0(), POLL_FRAGMENT_TAG, pollCueFragment);
                break;
            case 9:
                ProductOfferingFragment offerCueFragment = new ProductOfferingFragment();
                Timber.d("startCue");

                showFragmentByTag(m0(), OFFER_FRAGMENT_TAG, offerCueFragment);

                break;
            default:
                break;
        }
        // Refreshes the floating title and play and pause for the new stage.
        updateSubtitle();
    }
}
