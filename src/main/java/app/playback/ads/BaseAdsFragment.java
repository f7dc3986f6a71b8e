/*
 * Base for ad overlay fragments. It binds to PlaybackServiceImpl in onResume and unbinds in
 * onPause. On connection it hands the service adsUiListener and calls showPlayingAd or showIdleAd,
 * then onServiceReady. Handlers reach the service only through getPlaybackOptional, which yields
 * it only while isServiceBound is set. updateAdViews sets the title and the why-ads, done and
 * learn-more buttons from the parent PlaybackFragment's playbackMode, the settings read in
 * onCreate and the service's click URL. Clicks go through AdClickConsumer, confirmation dialogs or
 * finishPlayback on the parent, and onStop closes any OMSDK ad session held by VastCueManager.
 */
package app.playback.ads;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import app.analytics.CoppaAnalyticsCallback;
import app.config.ConfigurationLoader;
import app.config.VastCueManager;
import com.prinorix.config.navigation.Navigator;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.events.PhoneStateEvent;
import app.ui.dialogs.AdsPresenter;
import app.playback2.PlaybackFragment;
import e.e.s.media.VideoItem;
import app.playback.FreeToPlayState;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import e.j.a.a.a.b.d_2;
import e.j.a.a.a.e.h_2;

import java.util.Objects;
import timber.log.Timber;

/**
 * An abstract base class for the ads. It connects the Playback Service and carries out the
 * buttons' UI sync.
 * Subclasses implement showIdleAd() and showPlayingAd() to carry out the specific ad appearance.
 */

public abstract class BaseAdsFragment extends Fragment implements View.OnClickListener, AdsPresenter,
        FullScreenPlaybackActivity.KeyEventHandler {

    public static final int BASE_DEFAULT = 0;

    public ImageView loadingRing;

    public TextView titleView;
    public TextView timeView;
    public Button learnMoreButton;
    public Button whyAdsButton;

    public RelativeLayout shadowLayout;
    public VideoItem playbackService;
    public ImageView doneButton;
    public TextStyles.TextStyle textStyle;
    public int defaultTextColor;
    public int whyAdsTextColor;
    public int learnMoreTextColor;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected and onPause. It gates every
     * access to playbackService.
     */
    public boolean isServiceBound = false;
    public boolean hasSkipButton;
    public boolean adsFree;
    public boolean showAdsEnabled;

    /**
     * Starts as h.a.s.b and receives the parent PlaybackFragment in onAttach and onViewCreated.
     * onDestroyView sets it back to h.a.s.b.
     */
    public h.a.s<PlaybackFragment> adsFragmentOptional = (h.a.s<PlaybackFragment>) h.a.s.b;
    /**
     * Both are read once, when the fragment is constructed. onCreate derives the colours and flags
     * from them, falling back to false or 0.
     */
    public h.a.s<ThemeConfig> sessionOptional = ConfigurationLoader.observeDisplaySettings();
    public h.a.s<AppConfig> userOptional = ConfigurationLoader.observeSettings();


    /**
     * Milliseconds before helpOverlayRunnable runs after the confirm dialog is shown from the
     * learn-more button.
     */
    private static final long HELP_OVERLAY_DELAY = 5000;

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlaybackServiceImpl.PlaybackBinder binder = (PlaybackServiceImpl.PlaybackBinder) service;
            PlaybackServiceImpl serviceImpl = binder.getService();
            playbackService = serviceImpl;
            // The listener is stored on the service before bind() is called.
            VideoItem.Tag uiListener = BaseAdsFragment.this.adsUiListener;

            Timber.d("setOnAdsUiListener %s", uiListener);
            serviceImpl.loadingListener = uiListener;
            ((PlaybackServiceImpl) playbackService).bind();
            // Must be set before showPlayingAd or showIdleAd. updateAdViews reaches the service
            // only through getPlaybackOptional, which checks this flag.
            isServiceBound = true;

            if (((PlaybackServiceImpl) playbackService).isAdPlaying()) {
                showPlayingAd();
            } else {
                showIdleAd();
            }
            onServiceReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // playbackService keeps its last reference, but getPlaybackOptional stops returning it
            // once the flag is false.
            isServiceBound = false;
        }
    };

    @NonNull
    public h.a.s<VideoItem> getPlaybackOptional() {
        // Builds h.a.s.g(playbackService) when bound and h.a.s.b otherwise.
        return isServiceBound ? h.a.s.g(playbackService) : (h.a.s<VideoItem>) h.a.s.b;
    }

    /**
     * Always returns true, so centre and enter key presses count as handled even when no service
     * is bound.
     */
    public boolean handleSelect() {
        h.a.s<VideoItem> playbackOptional = getPlaybackOptional();
        TogglePlayPauseConsumer consumer = TogglePlayPauseConsumer.INSTANCE;
        Object item = playbackOptional.a;
        if (item != null) {
            consumer.accept(item);
        }
        return true;
    }

    /**
     * Opens the click-through target of the current ad
     */
    public void openClickThrough() {
        h.a.s<VideoItem> playbackOptional = getPlaybackOptional();
        // A fresh consumer per click, holding this fragment for its parent PlaybackFragment and
        // its activity.
        AdClickConsumer consumer = new AdClickConsumer(this);
        Object item = playbackOptional.a;
        if (item != null) {
            consumer.accept(item);
        }
    }

    /**
     * Both dialog callbacks clear helpOverlayShown and remove the pending runnable from timeView,
     * so it does not run after the user has chosen.
     */
    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        helpOverlayShown = false;
        if (timeView != null) {
            timeView.removeCallbacks(helpOverlayRunnable);
        }
        openClickThrough();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        helpOverlayShown = false;
        if (timeView != null) {
            timeView.removeCallbacks(helpOverlayRunnable);
        }
        // Resumes the ads that onClick paused before showing the confirm dialog.
        Object item = getPlaybackOptional().a;
        if (item != null) {
            ((PlaybackServiceImpl) item).resumeAds();
        }
    }

    /**
     * Subclasses override to implement specific appearance of the ad
     */
    public abstract void showPlayingAd();

    /**
     * Subclasses override to implement specific appearance of the ad
     */
    public abstract void showIdleAd();

    /**
     * Subclasses override to implement specific notification of service's availability
     */
    public void onServiceReady() {
    }

    /**
     * Called by onPhoneStateChanged when a call starts ringing. resumePlayback is its counterpart
     * for the idle state.
     */
    public void pausePlayback() {
        h.a.s<VideoItem> playbackOptional = getPlaybackOptional();
        PlaybackReleaser consumer = PlaybackReleaser.INSTANCE;
        VideoItem item = playbackOptional.a;
        if (item != null) {
            consumer.accept(item);
        }
    }

    public void resumePlayback() {
        h.a.s<VideoItem> playbackOptional = getPlaybackOptional();
        PlayConsumer consumer = PlayConsumer.INSTANCE;
        VideoItem item = playbackOptional.a;
        if (item != null) {
            consumer.accept(item);
        }
    }

    /**
     * The ads UI listener handed to the service. It carries its fragment, whose loading ring and
     * time text the service shows and updates.
     */
    public abstract class LoadingCallback implements VideoItem.Tag {
        public final BaseAdsFragment outer = BaseAdsFragment.this;
    }

    /**
     * The listener given to the service in onServiceConnected. onPause passes the service to
     * AdsUiListenerClearer before unbinding.
     */
    public VideoItem.Tag adsUiListener = new LoadingCallback() {

    };

    /**
     * Applies the configured text style and the text shadow to the view
     */
    public final void applyTextStyle(TextView textView) {

        if (null != textView) {
            if (null != textStyle) {
                textView.setTypeface(textStyle.typeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textStyle.textSize);
            }
        }
        ViewUtils.addTextShadow(textView);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Records the parent only when it is a PlaybackFragment. Any other parent leaves the field
        // as it was.
        Fragment parent = getParentFragment();
        if (parent instanceof PlaybackFragment) {
            adsFragmentOptional = h.a.s.g((PlaybackFragment) parent);
        }
    }

    /*******************************************************************************************************
     * Ad visibility methods
     *******************************************************************************************************/

    public void setShadowVisible(boolean visible) {
        // shadowLayout is assigned in onViewCreated. Calling this before then throws a
        // NullPointerException.
        shadowLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateAdViews() {

        if (null != titleView) {
            // In playbackMode 1 the title is blanked. Otherwise AdsCountUpdater fills it from the
            // service, if one is bound.
            if (adsFragmentOptional.d() &&
                    adsFragmentOptional.c().playbackMode == 1) {
                titleView.setText("");
            } else {
                h.a.s<VideoItem> playbackOptional = getPlaybackOptional();
                AdsCountUpdater updater = new AdsCountUpdater(this);
                VideoItem item = playbackOptional.a;
                if (item != null) {
                    updater.accept(item);
                }
            }
        }

        // Why-ads is visible only when all of these hold: ads-free or free-to-play is active,
        // there is a parent, its playbackMode is skippable, and the service's current item is not
        // ADS_OP_VIDEO. When unbound the last check fails, so the button hides.
        boolean learnVisibility = (adsFree || FreeToPlayState.INSTANCE.isActive())
                && adsFragmentOptional.d()
                && DialogUtils.isSkippableMode(adsFragmentOptional.c().playbackMode)
                && getPlaybackOptional().a(NotVideoAdPredicate.INSTANCE).d();

        if (whyAdsButton != null) {
            whyAdsButton.setVisibility(learnVisibility ? View.VISIBLE : View.GONE);
        }

        boolean doneVisibility = adsFragmentOptional.d()
                && DialogUtils.isSkippableMode(adsFragmentOptional.c().playbackMode);
        if (doneButton != null) {
            doneButton.setVisibility(doneVisibility ? View.VISIBLE : View.GONE);
        }

        // Learn-more starts hidden and is shown below only when a usable click URL exists.
        if (learnMoreButton != null) {
            learnMoreButton.setVisibility(View.GONE);
        }
        // Continues when there is no parent or the mode is skippable, and AdsVideoPredicate does
        // not hold for the service.
        if ((!adsFragmentOptional.d() || DialogUtils.isSkippableMode(adsFragmentOptional.c().playbackMode))
                && !getPlaybackOptional().a(AdsVideoPredicate.INSTANCE).d()) {
            // Takes the click URL, drops it through NonEmptyStringFilter, parses it and reads
            // field a. A null or filtered-out URL leaves the button hidden.
            Object clickUri = getPlaybackOptional()
                    .e(item -> ((PlaybackServiceImpl) item).getAdsClickUrl())
                    .a((h.a.i0.n_2<String>) NonEmptyStringFilter.INSTANCE)
                    .e(Uri::parse)
                    .a;
            if (clickUri != null) {
                Uri uri = (Uri) clickUri;
                // The label follows the URI scheme. A "show" URI gets watch_now, a "game" URI gets
                // play_now, and any other scheme gets learn_more.
                if ("show".equals(uri.getScheme())) {
                    learnMoreButton.setVisibility(View.VISIBLE);
                    learnMoreButton.setText(R.string.watch_now);
                } else if ("game".equals(uri.getScheme())) {
                    learnMoreButton.setVisibility(View.VISIBLE);
                    learnMoreButton.setText(R.string.play_now);
                } else {
                    learnMoreButton.setVisibility(View.VISIBLE);
                    learnMoreButton.setText(R.string.learn_more);
                }
            }
        }
    }

    /*******************************************************************************************************
     * Base Fragment lifecycle method overrides
     *******************************************************************************************************/

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textStyle = App.instance.platform.textStyles().getDefault();
        // The colours are read once here, before onViewCreated applies them to the views.
        showAdsEnabled = (Boolean) sessionOptional.e(ThemeConfig::isShowAdCount).i(Boolean.FALSE);
        learnMoreTextColor = (Integer) sessionOptional.e(ThemeConfig::getAppColor).i(0);
        // White
        defaultTextColor = -1;
        whyAdsTextColor = (Integer) sessionOptional.e(ThemeConfig::getAppSecondaryColor).i(0);

        // Read the user's settings
        adsFree = (Boolean) userOptional.e(AppConfig::isPremiumEnabled).i(Boolean.FALSE);
        // hasSkipButton comes from the age-restrictions setting. In onClick it selects the
        // pause-and-confirm path for links that need confirmation.
        hasSkipButton = (Boolean) userOptional.e(AppConfig::isAgeRestrictionsEnabled).i(Boolean.FALSE);

        // Omsdk
        if (VastCueManager.getInstance() != null) {
            // Mirrors the OMSDK setting into VastCueManager.playbackActive whenever an instance
            // exists.
            VastCueManager.getInstance().playbackActive = (Boolean) userOptional.e(AppConfig::isOmsdkEnabled).i(Boolean.FALSE);
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Reset before super, so the parent is no longer reachable through this field once the
        // view is gone.
        adsFragmentOptional = (h.a.s<PlaybackFragment>) h.a.s.b;
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the n.c.a.c_2.b().k(this) call in onResume, so the two bracket each resumed
        // period.
        n.c.a.c_2.b().m(this);
        if (getActivity() != null) {
            h.a.s<VideoItem> playbackOptional = getPlaybackOptional();
            // Must run before isServiceBound is cleared below, because getPlaybackOptional returns
            // the service only while the flag is set.
            AdsUiListenerClearer consumer = AdsUiListenerClearer.INSTANCE;
            VideoItem item = playbackOptional.a;
            if (item != null) {
                consumer.accept(item);
            }
            // Unbinding happens only when an activity is present, but isServiceBound is cleared in
            // every case.
            getActivity().unbindService(serviceConnection);
            if (getActivity() instanceof FullScreenPlaybackActivity) {
                ((FullScreenPlaybackActivity) getActivity()).keyEventHandler = null;
            }
        }
        isServiceBound = false;
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        n.c.a.c_2.b().k(this);
        if (getActivity() instanceof FullScreenPlaybackActivity) {
            ((FullScreenPlaybackActivity) getActivity()).keyEventHandler = this;
        }
        if (getActivity() != null) {
            // BIND_AUTO_CREATE starts the service if needed. onServiceConnected runs later, on the
            // main thread, not during this call.
            getActivity().bindService(new Intent(getActivity(), PlaybackServiceImpl.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @CallSuper
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events for centre or enter are consumed. All other keys return false so
        // the activity can handle them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return handleSelect();
            }
        }
        return false;
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        // Throws a NullPointerException if the platform has no analytics object.
        Objects.requireNonNull(App.instance.platform.getAnalytics());
    }

    @Override
    @CallSuper
    public void onStop() {
        super.onStop();
        Objects.requireNonNull(App.instance.platform.getAnalytics());

        // OMSDK: Finish Session
        if (VastCueManager.getInstance() != null) {
            if (VastCueManager.getInstance().omidAdSession != null) {
                e.j.a.a.a.d.l_2 adSession = (e.j.a.a.a.d.l_2) VastCueManager.getInstance().omidAdSession;
                // The body runs once per session object. Setting adSession.g to true makes a later
                // onStop on the same object skip it.
                if (!adSession.g) {
                    adSession.d.clear();
                    if (!adSession.g) {
                        adSession.c.clear();
                    }
                    adSession.g = true;
                    e.j.a.a.a.j.a statePublisher = adSession.e_4;
                    e.j.a.a.a.e.g_2.a.b(statePublisher.f(), "finishSession");
                    e.j.a.a.a.e.a registry = e.j.a.a.a.e.a.c;
                    boolean hadActiveSessions = registry.c();
                    registry.a.remove(adSession);
                    registry.b.remove(adSession);
                    // Stop the shared observers once the last active session has ended
                    if (hadActiveSessions && !registry.c()) {
                        h_2 manager = h_2.a();
                        e.j.a.a.a.k.b treeWalker = e.j.a.a.a.k.b.g;
                        Handler handler = e.j.a.a.a.k.b.i;
                        // The handler and receiver are cleared only when present, and their fields
                        // are nulled so a repeated teardown skips them.
                        if (handler != null) {
                            handler.removeCallbacks(e.j.a.a.a.k.b.k);
                            e.j.a.a.a.k.b.i = null;
                        }
                        treeWalker.a_4.clear();
                        e.j.a.a.a.k.b.h.post(new e.j.a.a.a.k.a(treeWalker));
                        e.j.a.a.a.e.c_2 broadcastHandler = e.j.a.a.a.e.c_2.f;
                        Context receiverContext = broadcastHandler.a_4;
                        if (receiverContext != null) {
                            BroadcastReceiver receiver = broadcastHandler.b_3;
                            if (receiver != null) {
                                receiverContext.unregisterReceiver(receiver);
                                broadcastHandler.b_3 = null;
                            }
                        }
                        broadcastHandler.c = false;
                        broadcastHandler.d = false;
                        broadcastHandler.e_4 = null;
                        d_2 volumeObserver = manager.d;
                        volumeObserver.a_4.getContentResolver().unregisterContentObserver(volumeObserver);
                    }
                    adSession.e_4.e();
                    adSession.e_4 = null;
                }
                // Cleared even when the session object was already finished, so the next onStop
                // finds no session.
                VastCueManager.getInstance().omidAdSession = null;

                Timber.d("OMSDK - Finish Session");
            }
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Set again here because the view can be destroyed and recreated without onAttach running
        // again, and onDestroyView reset the field.
        Fragment parent = getParentFragment();
        if (parent instanceof PlaybackFragment) {
            adsFragmentOptional = h.a.s.g((PlaybackFragment) parent);
        }

        // The layout must contain every one of these ids. learnMoreButton, whyAdsButton,
        // shadowLayout, loadingRing and doneButton are used without null checks.
        loadingRing = (ImageView) rootView.findViewById(R.id.loading_ring);

        titleView = (TextView) rootView.findViewById(R.id.txtTitleAds);
        applyTextStyle(titleView);

        timeView = (TextView) rootView.findViewById(R.id.txtTimeAds);
        applyTextStyle(timeView);

        learnMoreButton = rootView.findViewById(R.id.btnLearnMore);
        applyTextStyle(learnMoreButton);
        learnMoreButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(learnMoreButton);

        whyAdsButton = rootView.findViewById(R.id.btnWhyAds);
        applyTextStyle(whyAdsButton);
        whyAdsButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(whyAdsButton);

        shadowLayout = (RelativeLayout) rootView.findViewById(R.id.shadow_layout);
        shadowLayout.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_anim);
        loadingRing.startAnimation(animation);

        doneButton = (ImageView) rootView.findViewById(R.id.btnDone);
        doneButton.setImageResource(R.drawable.exit_button_left);
        doneButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(doneButton);

        // Colours are applied after applyTextStyle and come from the values onCreate read from the
        // theme settings.
        whyAdsButton.setTextColor(whyAdsTextColor);
        titleView.setTextColor(defaultTextColor);
        timeView.setTextColor(defaultTextColor);
        learnMoreButton.setTextColor(learnMoreTextColor);


        // All three buttons start hidden until updateAdViews decides their visibility.
        doneButton.setVisibility(View.GONE);
        learnMoreButton.setVisibility(View.GONE);
        whyAdsButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLearnMore: {
                Object item = getPlaybackOptional().a;
                if (item != null) {
                    PlaybackServiceImpl service = (PlaybackServiceImpl) item;
                    String url = service.getAdsClickUrl();
                    if (url != null) {
                        // Links needing confirmation branch three ways. With external links
                        // enabled a link dialog is shown and nothing is opened here. With
                        // hasSkipButton the ads pause behind a confirm dialog. Otherwise the
                        // click-through opens directly.
                        if (Navigator.requiresConfirmation(url)) {
                            if (AppPrefs.isExternalEnabled()) {
                                DialogUtils.showLinkDialog(getActivity());
                            } else if (hasSkipButton) {
                                service.pauseAds();
                                DialogUtils.showConfirmDialog(getActivity(), BaseAdsFragment.this);
                                helpOverlayShown = true;
                                if (timeView != null) {
                                    // Created once and reused, so both dialog callbacks remove the
                                    // same instance that was posted.
                                    if (helpOverlayRunnable == null) {
                                        helpOverlayRunnable = new AdResumer(this);
                                    }
                                    timeView.postDelayed(helpOverlayRunnable, HELP_OVERLAY_DELAY);
                                }
                            } else {
                                openClickThrough();
                            }
                        } else {
                            openClickThrough();
                        }
                    }
                }
                break;
            }
            case R.id.btnWhyAds: {
                if (getContext() != null) {
                    // Posts "premium", records a click with the timer stopped, and ends playback
                    // on the parent. All of this runs only while a context exists.
                    Navigator.post("premium");
                    Object item = getPlaybackOptional().a;
                    if (item != null) {
                        PlaybackServiceImpl service = (PlaybackServiceImpl) item;
                        service.sendEvent("click");
                        service.stopTimer();
                    }
                    Object parent = adsFragmentOptional.a;
                    if (parent != null) {
                        ((PlaybackFragment) parent).finishPlayback();
                    }
                }
                break;
            }
            case R.id.btnDone: {
                Object item = getPlaybackOptional().a;
                if (item != null) {
                    PlaybackServiceImpl service = (PlaybackServiceImpl) item;
                    // Done records an "impression" rather than a "click" before ending playback.
                    service.sendEvent("impression");
                    service.stopTimer();
                }
                Object parent = adsFragmentOptional.a;
                if (parent != null) {
                    ((PlaybackFragment) parent).finishPlayback();
                }
                break;
            }
            default:
                break;
        }
    }

    public Runnable helpOverlayRunnable = null;
    public boolean helpOverlayShown = false;

    @n.c.a.l_2
    public void onPhoneStateChanged(PhoneStateEvent message) {
        // Ringing pauses only a playing ad, and idle resumes only when no ad is playing. Any other
        // state is ignored. The state must be non-null.
        if (message.state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            if (isPlaybackActive()) {
                pausePlayback();
            }
        } else if (message.state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (!isPlaybackActive()) {
                resumePlayback();
            }
        }
    }

    /**
     * Returns false when no service is bound.
     */
    public final boolean isPlaybackActive() {
        return (Boolean) getPlaybackOptional()
                .e(service -> ((PlaybackServiceImpl) service).isAdPlaying())
                .i(Boolean.FALSE);
    }
}
