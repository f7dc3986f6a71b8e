/*
 * Drives one player instance for a playback host. The constructor builds the shared pieces and the
 * player, setCurrentVideo and openVideo choose a Video, and startVideo picks a media source by URL
 * suffix, restores a position and starts loading. Player callbacks on this class keep playing,
 * seekable, buffering analytics and the audio and caption choices up to date, while
 * onPositionChanged drives mid-roll pauses, cue checks and live-window completion. User actions
 * (play, pause, next, previous, jump, home, errors) run through pausePlayback, completeVideo and
 * releaseVideoResources, which save positions through PlaybackDataHelper, WatchProgress and the
 * API client. Every use of the host casts it to PlaybackServiceImpl, so the host must be that type
 * or null.
 */
package app.playback.rx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;
import com.giant.babyeinstein.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import app.playback.FreeToPlayState;
import app.playback.SessionState;
import app.playback.ActiveSessionHolder;
import app.playback.ActiveSessionHolder.SessionGroup;
import app.core.analytics.AdTracker;
import app.analytics.AnalyticsTracker;
import app.core.analytics.PlaybackDataHelper;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.config.ConfigurationLoader;
import app.config.VastCueManager;
import app.core.cues.events.EventBus;
import app.core.cues.events.EventSubscriber;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import app.network.NetworkUtils;
import app.video.controls.BaseControlView.ControlsListener;
import app.ui.handlers.AppPrefs;
import app.core.prefs.PlayerFactory;
import app.core.service.AudioAdsState;
import app.startup.AppUtils;
import app.services.ServiceLocator;
import app.core.video.AnalyticsListener;
import app.core.video.ProgressTracker;
import app.core.video.SensorHelper;
import app.core.video.SmartWatchHelper;
import app.core.video.UrlLoadTask;
import app.core.video.WatchTracker;
import app.progress.WatchProgress;

import h.a.j0.c2;
import h.a.j0.i0;
import h.a.j0.q0;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * One instance listens to several sources at once: player events, PlayerView timeline and control
 * actions, thumbnail loading, the event bus and the menu preferences. All of them read and write
 * the same public fields, so a change to one flag affects every callback that reads it.
 */
public class PlaybackController implements e.i.b.b.w.b,
        PlayerView.PlayerTimelineListener, ControlsListener
        , PlayerView.HomeActionListener, UrlLoadTask.Listener, EventSubscriber,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Shared by every controller in the process: initializePlayer passes it to the track-selection
     * factory, and buildDataSourceFactory(true) passes it to App's data source builder.
     */
    public static final e.i.b.b.r0.m_2 meter = new e.i.b.b.r0.m_2();
    /**
     * The constructor installs this as the process-wide default CookieHandler, so any HTTP code
     * that consults the default handler shares this one cookie store.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER keeps a cookie only when its domain matches the server that sent
        // it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Taken from the ServiceLocator, which creates it on first use, so all controllers share one
     * instance. pausePlayback and completeVideo save playback time through it.
     */
    public final PlaybackDataHelper dataHelper;
    public final AdTracker adTracker;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so posted pauses run on
     * that thread; it is also handed to the media sources and to the DRM manager.
     */
    public final Handler handler;
    /**
     * Built once with the shared meter. startVideo passes it to every media source type, and for
     * types 0 and 1 it also builds a second factory without the meter.
     */
    public final e.i.b.b.r0.i_2.a dataSourceFactory;
    /**
     * Scratch object that C reuses to read the last window of each timeline.
     */
    public final e.i.b.b.e0.c_2 window;
    public final SmartWatchHelper smartWatchHelper;
    /**
     * Created once in initializePlayer. Many methods check it for null, but startVideo, the track
     * selection methods, onPositionChanged and onActionError use it directly.
     */
    public e.i.b.b.d0 player;
    /**
     * Sent with the next, previous, jump and progress reports; startVideo overwrites it with the
     * source kind it chose: sl, mpd, hls or mp4.
     */
    public String streamType = "hls";
    /**
     * Sent with the same reports; startVideo sets it to h265 when the video reports UHD.
     */
    public String videoCodec = "h264";
    /**
     * setCurrentVideo sets it and openVideo clears it before starting, so a second openVideo for
     * the same video only resumes.
     */
    public boolean needsOpen = true;
    /**
     * Counts source-error retries in onActionError. Apart from its initial value it is set to 0
     * only once the retry limit is reached.
     */
    public int retryCount = 0;
    public Video currentVideo;
    public e.i.b.b.p0.c_2 trackSelector;
    /**
     * onActionPlay sets it true while already playing, and the first onActionPause with a player
     * clears it, so repeated pauses send one userPause event.
     */
    public boolean resumeWhenReady = true;
    public int startWindow;
    /**
     * Holds the value from the most recent C callback; startVideo reads it before preparing the
     * new source.
     */
    public boolean seekable;
    public AnalyticsListener analyticsListener;
    /**
     * Mirrors the last z callback: true only when the state is 3 and ready is true.
     */
    public boolean playing = false;
    public Context context;
    public Host host;
    /**
     * playNext, playPrevious and jump set it true; saveStates passes its negation to
     * updateGlobalEpisodeViews, which then skips the progress report.
     */
    public Boolean userPaused = Boolean.FALSE;
    public PlayerView playerView;
    public long lastPosition;
    /**
     * Keeps the caption choice across videos: startVideo turns renderer 2 off unless this is true.
     */
    public boolean captionsEnabled = false;
    /**
     * Set by onActionPause and cleared by onActionPlay; while it is true, openVideo does not
     * resume.
     */
    public boolean paused = false;
    /**
     * Opens a buffering span when state 2 arrives, so bufferingEnded is sent once at the next
     * playing state. startVideo clears it before preparing.
     */
    public boolean pendingResume = false;
    /**
     * Set by a() for non-linear videos; the next playing state sends the resume point and clears
     * it.
     */
    public boolean seekProcessed = false;
    /**
     * Starts true and is only ever ANDed in startVideo, so once a cues help overlay is needed it
     * stays false for the life of this controller.
     */
    public boolean firstPlay;
    public int currentSeconds;
    public int durationSeconds;
    /**
     * Guards next, previous and jump against re-entry. Within this class only startNextVideo
     * clears it.
     */
    public boolean transitioning;
    public Bitmap miniCover;
    /**
     * The debug overlay of the bound video screen; VideoFragment sets it on connect and clears it on
     * pause.
     */
    public app.core.debug.DebugTextUpdater debugInfo;
    /**
     * Whole seconds added by accumulateWatchTime and sent with progress reports.
     */
    public int watchedSeconds;
    /**
     * Wall-clock milliseconds at which playback last reached the playing state; 0 means no open
     * span, so accumulateWatchTime adds nothing.
     */
    public long pauseStartTime = 0L;
    public ProgressTracker progressTracker;
    /**
     * Makes completeVideo notify the host once; startVideo and setVideoCompleted reset it.
     */
    public boolean videoCompleted;
    /**
     * startVideo sets vrMode from the video and starts it; pausePlayback unregisters its sensor
     * listener only in VR mode.
     */
    public final SensorHelper sensorHelper = new SensorHelper();

    /**
     * Wires shared services, cookies and the preference listener, then builds the player right
     * away, so track selection and analytics listeners exist before any video is opened.
     */
    public PlaybackController(Context context, Host host) {
        Timber.d(" VideoHelper");
        this.context = context;
        this.host = host;
        ServiceLocator locator = App.instance.serviceLocator;
        // requireNonNull throws when the lifecycle hub is not set yet, before any helper is
        // created.
        if (locator.dataHelper == null) {
            Objects.requireNonNull(locator.lifecycleHub);
            locator.dataHelper = new PlaybackDataHelper();
        }
        this.dataHelper = locator.dataHelper;
        this.adTracker = App.instance.serviceLocator.getAdTracker();
        this.watchedSeconds = 0;
        this.videoCompleted = false;
        this.handler = new Handler();
        this.window = new e.i.b.b.e0.c_2();
        this.firstPlay = true;

        this.dataSourceFactory = buildDataSourceFactory(true);

        // Replaces any other default handler with the shared manager; the check skips the call
        // when it is already installed, for example by an earlier controller.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        smartWatchHelper = new SmartWatchHelper();

        // Listens for soundEnabled changes so the mute state follows the menu setting during
        // playback.
        AppPrefs.getMenuPrefs().registerOnSharedPreferenceChangeListener(this);

        Timber.d("onUIStart");
        ((AnalyticsTracker) App.instance.serviceLocator.getAnalyticsTracker()).onUIStart();
        // Passing null builds the player without a DRM session manager.
        initializePlayer(null);
    }

    /**
     * True only for linear videos while FreeToPlayState grants premium access. Without access, a
     * linear video is treated as non-linear everywhere in this class: next and previous go through
     * the API, and completion clears its ad resource.
     */
    public static boolean isLinear(Video video) {
        return video != null
                && video.isVideoType("linear")
                && FreeToPlayState.INSTANCE.hasPremiumAccess();
    }

    /**
     * seekable becomes true only when the timeline has windows and the c flag of its last window
     * is false; an empty timeline makes it false.
     */
    @Override
    public void C(e.i.b.b.e0 timeline, Object manifest, int reason) {
        e.i.b.b.e0.c_2 localWindow = window;
        seekable = !timeline.p() && !timeline.m(timeline.o() - 1
                , localWindow).c;
    }

    /**
     * Looks through the audio groups (renderer 1) for the first one whose first format label
     * equals trackName, ignoring case. It applies a single-track override for that group, shows a
     * toast and seeks one second ahead. An unknown name changes nothing, and a null name or
     * missing mapped track info returns early.
     */
    public void selectAudioTrack(String trackName) {
        if (trackName == null) {
            return;
        }
        e.i.b.b.p0.e_2.a info = trackSelector.c;
        if (info == null) {
            return;
        }
        // Which renderer are we configuring? (audio)
        final int rendererIndex = 1;
        // Which group within the renderer?
        e.i.b.b.n0.c0 groups = info.d[rendererIndex];
        // Is the desired track a part of this group?
        int trackId = -1;

        for (int groupIndex = 0; groupIndex < groups.c; groupIndex++) {
            e.i.b.b.n0.b0 group = groups.d[groupIndex];
            if (group != null && group.d[0] != null) {
                String label = group.d[0].B;
                if (label != null && trackName.equalsIgnoreCase(label)) {
                    trackId = groupIndex;
                    break;
                }
            }

        }

        if (trackId > -1) {
            trackSelector.n(rendererIndex, false);
            // Create a single selection override with the group and track index
            e.i.b.b.p0.c_2.f_2 override =
                    new e.i.b.b.p0.c_2.f_2(trackId, 0);
            trackSelector.o(rendererIndex, groups, override);

            String label = DialogUtils.formatTrackName(trackName);
            DialogUtils.showMessage(context, label + " " +
                    context.getString(R.string.audio_track_enabled));

            player.B(player.getCurrentPosition() + 1000L);
        }

    }

    /**
     * A null name, or a name with no match in renderer 2, turns captions off: the renderer is
     * flagged, e(2) is called, a disabled message is shown and captionsEnabled becomes false. A
     * match applies an override the way selectAudioTrack does and sets captionsEnabled, which
     * startVideo keeps for later videos.
     */
    public void selectCaptions(String trackName) {
        if (trackName == null) {
            captionsEnabled = false;
            trackSelector.n(2, true);
            trackSelector.e(2);

            DialogUtils.showMessageRes(context, R.string.closed_captions_disabled);
            player.B(player.getCurrentPosition());

            return;
        }
        e.i.b.b.p0.e_2.a info = trackSelector.c;
        if (info == null) {
            return;
        }
        // Which renderer are we configuring? (captions)
        final int rendererIndex = 2;
        // Which group within the renderer?
        e.i.b.b.n0.c0 groups = info.d[rendererIndex];
        // Is the desired track a part of this group?
        int trackId = -1;

        for (int groupIndex = 0; groupIndex < groups.c; groupIndex++) {
            e.i.b.b.n0.b0 group = groups.d[groupIndex];
            if (group != null && group.d[0] != null) {
                String label = group.d[0].B;
                if (label != null && trackName.equalsIgnoreCase(label)) {
                    trackId = groupIndex;
                    break;
                }
            }

        }

        if (trackId > -1) {
            trackSelector.n(rendererIndex, false);
            // Create a single selection override with the group and track index
            e.i.b.b.p0.c_2.f_2 override =
                    new e.i.b.b.p0.c_2.f_2(trackId, 0);
            trackSelector.o(rendererIndex, groups, override);

            String label = DialogUtils.formatTrackName(trackName);
            DialogUtils.showMessage(context, label + " " +
                    context.getString(R.string.closed_captions_enabled));

            captionsEnabled = true;
            player.B(player.getCurrentPosition());
        } else {
            // Falls back to the off path, so an unknown label also shows the disabled message.
            selectCaptions(null);
        }

    }

    /**
     * resumeWhenReady is left alone when not playing; audio focus is requested through the host on
     * each call.
     */
    public void onActionPlay() {
        paused = false;
        if (isPlaying()) {
            resumeWhenReady = true;
        }
        Timber.i("SMART_WATCH: onActionPlay");
        updateSmartWatchState();
        if (host != null) ((PlaybackServiceImpl) host).requestAudioFocus();
    }

    /**
     * Sends userPause only when a player exists and resumeWhenReady was still true, so a second
     * pause before the next play sends nothing.
     */
    public void onActionPause() {
        paused = true;
        if (player != null && resumeWhenReady) {
            App.instance.serviceLocator.getAnalyticsStore().userPause();
            resumeWhenReady = false;
        }
        Timber.i("SMART_WATCH: onActionPause");
        updateSmartWatchState();
    }

    /**
     * Logs the cause by error type, then handles it. When offline it sends an offline event and a
     * message. Types 1 and 2 pause playback. Type 0 restarts the current video up to three times.
     * After that, or for any other type, it reports the failure, logs App's last exception, clears
     * App's error fields, shows a toast and completes the video.
     */
    public void onActionError(ExoPlaybackException error) {
        Timber.e("onActionError: %s", error.c);
        Timber.d("PlaybackState: %s, playWhenReady %s", player.n(),
                player.e());
        switch (error.c) {
            case 1: {
                e.i.b.b.q0.g_2.f(error.c == 1);
                Exception e = (Exception) error.d;
                Timber.e("Exoplayer renderer error %s", e.getMessage());
                break;
            }
            case 0: {
                e.i.b.b.q0.g_2.f(error.c == 0);
                IOException e = (IOException) error.d;
                Timber.e("Exoplayer source error %s", e.getMessage());
                break;
            }
            case 2: {
                e.i.b.b.q0.g_2.f(error.c == 2);
                RuntimeException e = (RuntimeException) error.d;
                Timber.e("Exoplayer unexpected error %s", e.getMessage());
                break;
            }
            default:
                Timber.e("Exoplayer unknown error");
                error.printStackTrace();
                break;
        }

        // Runs before the retry logic, so a failure while offline does not use up a retry and
        // retryCount stays unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            EventBus.sendEvent("offline");
            DialogUtils.showMessage(context, context.getString(R.string.whoops_offline) +
                    context.getString(R.string.check_connection));
            return;
        }

        // renderer and unexpected errors are not retried
        if (error.c == 1 ||
                error.c == 2) {
            pausePlayback();
            return;
        }

        // Example: with retryCount at 0, 1 and 2 the video restarts each time. The fourth source
        // error finds 3, takes the report branch and resets the counter. A type other than 0, 1 or
        // 2 goes to that branch at once.
        if (retryCount < 3 && error.c == 0) {
            retryCount++;
            if (player != null) {
                final Video currentVideo = getCurrentVideo();
                if (currentVideo != null) {
                    startVideo(currentVideo);
                }
            }
        } else {
            ((AnalyticsTracker) App.instance.serviceLocator.getAnalyticsTracker())
                    .videoPlaybackError(App.instance.currentFileUrl);

            App app = App.instance;
            if (app.lastPlaybackException != null) {
                Timber.e(app.lastPlaybackException,
                        "Player error on file: %s",
                        app.currentFileUrl != null ? app.currentFileUrl : "Unknown URL");
                Timber.e(app.lastPlaybackException,
                        "playerFailed [" + (app.lastFailure != null ?
                                app.lastFailure : "-1") + "]");
            }

            // Cleared so that a later failure does not log this exception and URL again.
            app.lastPlaybackException = null;
            app.currentFileUrl = null;
            app.lastFailure = null;

            DialogUtils.showToast(context, R.string.error_opening_video);

            completeVideo();

            retryCount = 0;
        }
    }

    public void onActionVideoComplete() {
        Timber.d("onActionVideoComplete");
        Timber.i("SMART_WATCH: onActionVideoComplete");
        updateSmartWatchState();

        // Without a player the fallback values are 30 and 0 seconds.
        if (player != null) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            durationSeconds = (int) unit.toSeconds(player.getDuration());
            currentSeconds = (int) unit.toSeconds(player.getCurrentPosition());
        } else {
            durationSeconds = 30;
            currentSeconds = 0;
        }

        completeVideo();
    }

    public void onActionVideoReady() {
        Timber.i("SMART_WATCH: onActionVideoReady");
        updateSmartWatchState();
    }

    /**
     * Keeps the bitmap for the smart watch update, which runs right after.
     */
    @Override public void onMiniCoverLoaded(Bitmap bitmap) {
        miniCover = bitmap;
        Timber.i("SMART_WATCH: onEpisodeMiniCoverLoaded");
        updateSmartWatchState();
    }

    /**
     * At a mid-roll time, while the state is 2 or 3 and e() is true, audio content pauses only
     * when SessionState refuses a new session; any other content always pauses. Posting through
     * the handler runs the pause after this callback returns.
     */
    @Override public void onPositionChanged(final long timeMillis) {
        if (VastCueManager.getInstance().hasMidRollAt(timeMillis)
                && (player.n() == 3 || player.n() == 2)
                && player.e()) {
            Video video = getCurrentVideo();
            if (ContentType.AUDIO.matchesContent(video)) {
                if (!SessionState.canStartSession()) {
                    handler.post(this::pausePlayback);
                }
            } else {
                handler.post(this::pausePlayback);
            }
        }

        // Cue checks run only while the host reports playable.
        if (host != null && ((PlaybackServiceImpl) host).playable) {
            Integer lastCue = AppUtils.counter;
            VastCueManager.getInstance().checkCues(timeMillis);
        }

        Video currentVideo = getCurrentVideo();
        if (playerView != null && currentVideo != null && currentVideo.isLive()) {
            int time = (int) (System.currentTimeMillis() / 1000L);
            // This completes the video before the live start time, or once the wall-clock seconds
            // pass a non-negative live end time. A negative end time disables the end check. It is
            // checked on every position update, so completeVideo can run again after the end.
            if (time < currentVideo.getLiveStartTime()
                    || time > currentVideo.getLiveEndTime() && currentVideo.getLiveEndTime() >= 0) {
                completeVideo();
            }
        }
    }

    /**
     * true passes the shared meter to App's builder, false passes null.
     */
    public final e.i.b.b.r0.i_2.a buildDataSourceFactory(boolean useBandwidthMeter) {
        return App.instance.buildDataSourceFactory(useBandwidthMeter ? meter : null);
    }

    /**
     * Builds a license callback for licenseUrl and copies each request header into it under the
     * callback's own lock. An UnsupportedSchemeException becomes UnsupportedDrmException reason 1,
     * and any other failure reason 2. A null header key or value throws NullPointerException
     * before the DRM object is created.
     */
    public final e.i.b.b.i0.l_2<e.i.b.b.i0.p> buildDrmSessionManager(UUID uuid,
                String licenseUrl, Map<String, String> keyRequestProperties)
                throws UnsupportedDrmException {
        e.i.b.b.r0.q dataSourceFactory = new e.i.b.b.r0.q(
                App.instance.userAgent, null, 8000, 8000, true);
        e.i.b.b.i0.r drmCallback = new e.i.b.b.i0.r(licenseUrl, false, dataSourceFactory);
        if (keyRequestProperties != null) {
            for (Map.Entry<String, String> entry : keyRequestProperties.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Objects.requireNonNull(key);
                Objects.requireNonNull(value);
                synchronized (drmCallback.c) {
                    drmCallback.c.put(key, value);
                }
            }
        }
        e.i.b.b.i0.q mediaDrm;
        try {
            mediaDrm = new e.i.b.b.i0.q(uuid);
        } catch (UnsupportedSchemeException ex) {
            throw new UnsupportedDrmException(1, ex);
        } catch (Exception ex) {
            throw new UnsupportedDrmException(2, ex);
        }
        return new DefaultDrmSessionManager<>(uuid, mediaDrm, drmCallback, null,
                handler, analyticsListener);
    }

    /**
     * Does nothing without a current video. It turns the video renderer on before any resume, so a
     * renderer switched off earlier shows video again.
     */
    public void openVideo() {

        Video video = getCurrentVideo();

        Timber.d("openVideo %s", video);

        if (video == null) {
            return;
        }

        enableVideoRenderer(true);

        Objects.requireNonNull(App.instance.serviceLocator.getAnalyticsStore());

        if (!needsOpen) {
            if (!paused) {
                resume();
            }
            return;
        }

        needsOpen = false;
        startVideo(video);
    }

    /**
     * Filters the renderer positions from 0 up to the player's renderer count with
     * VideoRendererPredicate. When a position is found, its flag in the selector parameters is set
     * to !enable and the parameters are applied.
     */
    public final void enableVideoRenderer(boolean enable) {
        Timber.d("Enable video renderer %s", enable);

        e.i.b.b.p0.c_2 selector = trackSelector;
        if (selector != null) {
            h.a.t rendererIndex;
            if (player == null) {
                rendererIndex = h.a.t.c;
            } else {
                player.N();
                q0 indices = e.p.a.a.i_2.s0(0, player.c.c.length);
                rendererIndex = (h.a.t) ((h.a.j0.p0) ((h.a.j0.p0) indices)
                        .A(new VideoRendererPredicate(this))).p(i0.c);
            }
            if (rendererIndex.a) {
                e.i.b.b.p0.c_2.e_2 parameters = selector.d();
                parameters.b(rendererIndex.b, !enable);
                selector.l(parameters.a());
            }
        }
    }

    /**
     * Saves the outgoing state, then chooses the target. For a linear video with a known next item
     * it switches locally; otherwise it asks the API client, with NextEpisodeLoader as the
     * callback.
     */
    public final void playNext() {
        Timber.d("next");

        if (transitioning) {
            return;
        }

        transitioning = true;
        Video currentVideo = getCurrentVideo();
        if (isLinear(currentVideo) && FreeToPlayState.INSTANCE.hasDiscount()) {
            return;
        }

        clearTimelineListener(null);
        FreeToPlayState.INSTANCE.resetCounters();
        updateGlobalEpisodeState();

        userPaused = true;
        Video video = getCurrentVideo();

        if (playerView != null && DialogUtils.shouldShowToast(playerView.getVideoSizeFormat())) {
            DialogUtils.showToast(context, isLinear(video) ? R.string.toast_next_channel
                    : R.string.toast_next_episode);
        }
        // Reads the next item from the active session group through ResultAFieldMapper; the result
        // is null when there is none.
        Video nextVideo = (Video) h.a.s.g((SessionGroup) ActiveSessionHolder.INSTANCE.d())
                .e(ResultAFieldMapper.INSTANCE).i(null);
        if (isLinear(video) && nextVideo != null) {
            startNextVideo(nextVideo);
        } else {
            if (video != null) {
                // Without a player the reported value is the video's duration; with one it is the
                // current position in whole seconds, so 125400 ms is sent as "125".
                String duration = String.valueOf(video.getDuration());
                if (player != null) {
                    duration = String.valueOf(TimeUnit.MILLISECONDS
                               .toSeconds(player.getCurrentPosition()));
                }
                if (App.instance.serviceLocator != null) {
                    ApiProvider apiProvider = App.instance.services.apiClient;
                    if (apiProvider != null && ((ApiClient) apiProvider).isAvailable()) {
                        ((ApiClient) App.instance.services.apiClient)
                                .reportNext(video, duration
                                , streamType, videoCodec
                                        , new NextEpisodeLoader(this));
                    }
                }
            }
        }
    }

    /**
     * Mirrors playNext, using ResultBFieldMapper and reportPrevious; a linear previous item also
     * switches through startNextVideo.
     */
    public final void playPrevious() {
        Timber.d("previous");

        if (transitioning) {
            return;
        }

        transitioning = true;
        Video currentVideo = getCurrentVideo();
        if (isLinear(currentVideo) && FreeToPlayState.INSTANCE.hasDiscount()) {
            return;
        }

        clearTimelineListener(null);
        FreeToPlayState.INSTANCE.resetCounters();
        updateGlobalEpisodeState();

        userPaused = true;
        Video video = getCurrentVideo();

        if (playerView != null && DialogUtils.shouldShowToast(playerView.getVideoSizeFormat())) {
            DialogUtils.showToast(context, isLinear(video) ? R.string.toast_previous_channel
                    : R.string.toast_previous_episode);
        }
        Video prevVideo = (Video) h.a.s.g((SessionGroup) ActiveSessionHolder.INSTANCE.d())
                .e(ResultBFieldMapper.INSTANCE).i(null);
        if (isLinear(video) && prevVideo != null) {
            startNextVideo(prevVideo);
        } else {
            if (video != null) {
                String duration = String.valueOf(video.getDuration());
                if (player != null) {
                    duration = String.valueOf(TimeUnit.MILLISECONDS
                            .toSeconds(player.getCurrentPosition()));
                }
                if (App.instance.serviceLocator != null) {
                    ApiProvider apiProvider = App.instance.services.apiClient;
                    if (apiProvider != null && ((ApiClient) apiProvider).isAvailable()) {
                        ((ApiClient) App.instance.services.apiClient)
                                .reportPrevious(video, duration
                                , streamType, videoCodec
                                        , new NextEpisodeLoader(this));
                    }
                }
            }
        }
    }

    /**
     * Unlike next and previous, there is no linear or discount check and no local switch: the jump
     * is always reported when an API client is available, and the toast needs a context.
     */
    public final void jump() {
        Timber.d("jump");

        if (transitioning) {
            return;
        }

        transitioning = true;
        clearTimelineListener(null);
        FreeToPlayState.INSTANCE.resetCounters();
        updateGlobalEpisodeState();

        userPaused = true;
        if (context != null) {
            DialogUtils.showToast(context, R.string.toast_jump_episode);
        }
        Video video = getCurrentVideo();
        if (video != null) {
            String duration = String.valueOf(video.getDuration());
            if (player != null) {
                duration = String.valueOf(TimeUnit.MILLISECONDS
                        .toSeconds(player.getCurrentPosition()));
            }

            if (App.instance.serviceLocator != null) {
                ApiProvider apiProvider = App.instance.services.apiClient;
                if (apiProvider != null && ((ApiClient) apiProvider).isAvailable()) {
                    ((ApiClient) App.instance.services.apiClient)
                            .reportJump(video, duration,
                                    streamType, videoCodec, new NextEpisodeLoader(this));
                }
            }
        }
    }

    /**
     * Registers with the EventBus on every call, but builds the player only once. It resets
     * trackListReady so that K chooses the audio language again for the new player.
     */
    public final void initializePlayer(e.i.b.b.i0.l_2<e.i.b.b.i0.p> drmSessionManager) {
        Timber.d("initialize player %b", player == null);
        EventBus.register(this);
        if (player == null) {
            trackListReady = false;
            final e.i.b.b.p0.a.a_2 videoTrackSelectionFactory =
                    new e.i.b.b.p0.a.a_2(meter);

            trackSelector = new e.i.b.b.p0.c_2(videoTrackSelectionFactory);

            player = PlayerFactory.createPlayer(context,
                    new e.i.b.b.i_2(context, drmSessionManager),
                    trackSelector, new e.i.b.b.g_2());
            player.N();
            // Adds this controller and the AnalyticsListener to the player's collections so both
            // receive its callbacks.
            player.c.h.add(this);

            analyticsListener = new AnalyticsListener(trackSelector);
            player.N();
            player.c.h.add(analyticsListener);
            player.k.add(analyticsListener);
            player.j.add(analyticsListener);
            player.i.add(analyticsListener);
        }
    }

    public boolean trackListReady = false;

    /**
     * Once per player, when the audio renderer has more than one group, this sets params.c to the
     * device language if any label contains it, or else to "en" if a label contains "en". The
     * checks are substring matches, so "en" also matches longer labels. Example: device "de",
     * labels "en" and "de" gives "de". The unsupported-track warnings run on every call.
     */
    @Override
    public void K(e.i.b.b.n0.c0 trackGroups, e.i.b.b.p0.h_2 trackSelections) {

        e.i.b.b.p0.e_2.a info = trackSelector.c;

        if (info != null) {
            if (!trackListReady) {
                trackListReady = true;

                // Which renderer are we configuring? (audio)
                final int rendererIndex = 1;
                // Which group within the renderer?
                e.i.b.b.n0.c0 groups = info.d[rendererIndex];
                int preferredLangIndex = -1;
                int defaultLangIndex = -1;
                String defaultLanguage = Locale.getDefault().getLanguage();

                if (groups != null && groups.c > 1) {

                    for (int groupIndex = 0; groupIndex < groups.c; groupIndex++) {
                        e.i.b.b.n0.b0 group = groups.d[groupIndex];
                        if (group != null && group.d[0] != null) {
                            e.i.b.b.o_2 format = group.d[0];
                            if (format.B != null) {
                                if (!defaultLanguage.isEmpty() && format.B.contains(defaultLanguage)) {
                                    preferredLangIndex = groupIndex;
                                } else if (format.B.contains("en")) {
                                    defaultLangIndex = groupIndex;
                                }
                            }
                        }
                    }

                    if (preferredLangIndex > -1) {
                        e.i.b.b.p0.c_2.e_2 params = trackSelector.d();
                        params.c = defaultLanguage;
                        trackSelector.m(params);
                    } else if (defaultLangIndex > -1) {
                        e.i.b.b.p0.c_2.e_2 params = trackSelector.d();
                        params.c = "en";
                        trackSelector.m(params);
                    }
                }

            }

            // Warn about video or audio tracks that cannot be played
            if (info.b(2) == 1) {
                DialogUtils.showMessageRes(context, R.string.unsupported_video);
            }
            if (info.b(1) == 1) {
                DialogUtils.showMessageRes(context, R.string.unsupported_audio);
            }
        }
    }

    /**
     * May return null; each call is logged.
     */
    public Video getCurrentVideo() {
        Timber.d("getCurrentVideo %s", currentVideo);
        return currentVideo;
    }

    /**
     * Marks needsOpen, so the next openVideo starts playback even for the same video.
     */
    public void setCurrentVideo(Video video) {
        Timber.d("setCurrentVideo %s", video);
        this.currentVideo = video;
        this.needsOpen = true;
    }

    public boolean isPlaying() {
        Timber.d("isPlaying %s", playing);
        return playing;
    }

    /**
     * Only logs; retry and recovery handling live in onActionError.
     */
    @Override
    public void n(ExoPlaybackException error) {
        Timber.wtf(error, "onPlayerError");
    }

    /**
     * State 2 opens a buffering span once. Reaching playing closes it, reports a pending seek's
     * resume point, sends videoStarted and starts a watch span, and any other state adds the
     * elapsed span to watchedSeconds. The host is told the new playing value each time.
     */
    @Override
    public void z(boolean ready, int playbackState) {
        Timber.d("onPlayerStateChanged %s, %s", ready, playbackState);
        if (playbackState == 2 && !pendingResume) {
            pendingResume = true;
            App.instance.serviceLocator.getAnalyticsStore().bufferingStarted();
        }

        playing = (playbackState == 3) && ready;
        if (playing) {
            //update pauseStartTime
            pauseStartTime = System.currentTimeMillis();
            if (pendingResume) {
                App.instance.serviceLocator.getAnalyticsStore().bufferingEnded();
            }
            if (seekProcessed && player != null) {
                long resumePoint = player.getCurrentPosition();
                App.instance.serviceLocator
                        .getAnalyticsStore().resumePoint(resumePoint);
            }
            App.instance.serviceLocator.getAnalyticsStore().videoStarted();
            pendingResume = false;
            seekProcessed = false;
        } else {
            accumulateWatchTime();
        }
        if (host != null) {
            ((PlaybackServiceImpl) host).onUpdatedVideoState(isPlaying());
        }
    }

    @Override public void D(int repeatMode) {

    }

    @Override public void N(e.i.b.b.u playbackParameters) {

    }

    @Override public void i(boolean isLoading) {

    }

    @Override public void j(int reason) {

    }

    @Override public void v(boolean shuffleModeEnabled) {

    }

    /**
     * Needs an exact, case-insensitive "en" label, so "eng" does not count; without mapped track
     * info it returns false.
     */
    public boolean hasEnglishCaptions() {
        boolean result = false;
        if (trackSelector == null || trackSelector.c == null) {
            return false;
        }

        // Is the desired track a part of this group?
        e.i.b.b.n0.c0 groups = trackSelector.c.d[2];

        for (int groupIndex = 0; groupIndex < groups.c; groupIndex++) {
            e.i.b.b.n0.b0 group = groups.d[groupIndex];
            if (group != null
                    && group.d[0] != null
                    && group.d[0].B != null
                    && group.d[0].B.equalsIgnoreCase("en")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Counts labels, not distinct ones: two groups both labelled "en" give true, and unlabelled
     * groups are skipped.
     */
    public boolean hasMultipleAudioTracks() {
        boolean result = false;
        if (trackSelector == null || trackSelector.c == null) {
            return false;
        }
        // Is the desired track a part of this group?
        e.i.b.b.n0.c0 groups = trackSelector.c.d[1];

        ArrayList<String> languages = new ArrayList<>();
        for (int groupIndex = 0; groupIndex < groups.c; groupIndex++) {
            e.i.b.b.n0.b0 group = groups.d[groupIndex];
            if (group != null && group.d[0] != null) {
                String trackLabel = group.d[0].B;
                if (trackLabel != null) {
                    languages.add(trackLabel);
                }
            }
        }

        if (languages.size() > 1) {
            result = true;
        }

        return result;
    }

    /**
     * Returns -1 within the last second of the media. Example: duration 60000 and position 59500
     * gives -1, while 58000 is returned as is. Without a player the unset marker becomes 0.
     */
    public long getPlayerPosition() {
        long position;
        if (player != null) {
            position = player.getCurrentPosition();
            position = position < player.getDuration() - 1000L ? position : -1L;
        } else {
            Timber.d("playerPosition: %d", lastPosition);
            // -9223372036854775807L marks an unset position
            position = lastPosition == -9223372036854775807L ? 0L : lastPosition;
        }
        return position;
    }

    /**
     * For audio with cue points, when no session can start, a pending audio ads state is cleared
     * and an error toast is posted on the service's handler. playerView must be set whenever a
     * player exists, because the sensor start reads its context.
     */
    public void resume() {
        Timber.d("resume");

        Video currentContent = getCurrentVideo();
        if (ContentType.AUDIO.matchesContent(getCurrentVideo())
                && currentContent != null
                && currentContent.hasCuePoints()
                && !SessionState.canStartSession()) {
            PlaybackServiceImpl service = (PlaybackServiceImpl) this.host;
            Timber.d("showAudioAdsBackgroundToast");
            Object adsState = service.getAudioAdsHolder().a;
            if (adsState != null) {
                AudioAdsState audioAdsState = (AudioAdsState) adsState;
                if (audioAdsState.pending) {
                    Timber.d("reset");
                    audioAdsState.pending = false;
                    service.handler.post(new ErrorToastRunnable(service));
                }
            }
        }

        if (player != null) {
            player.l(true);
            player.n();

            sensorHelper.start(playerView.getContext(), playerView);
        }
    }

    /**
     * Sends userPause only while playing, then stores the current position on the video and saves
     * it through the data helper.
     */
    public void pausePlayback() {
        Timber.d("pause");
        if (player != null) {
            if (isPlaying()) {
                App.instance.serviceLocator.getAnalyticsStore().userPause();
            }
            player.l(false);
            player.n();

            SensorHelper sensor = sensorHelper;
            // The listener is removed only in VR mode; otherwise the helper is left as it is.
            if (sensor.vrMode) {
                sensor.target = null;
                SensorManager sensorManager = sensor.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensor);
                    sensor.sensorManager = null;
                }
            }

            ContentItem currentContent = getCurrentVideo();
            if (currentContent != null) {
                currentContent.setLastWatched(player.getCurrentPosition());
                dataHelper.saveContentPlaybackTime(currentContent);
            }
        }
    }

    /**
     * Always releases resources, sends videoCompleted analytics and saves playback time. The host
     * hears of the completion once: a playable service gets a final cue check, and any other
     * service opens suggestions.
     */
    public final void completeVideo() {
        Timber.d("videoComplete");
        releaseVideoResources();
        App.instance.serviceLocator.getAnalyticsStore().videoCompleted();

        if (host != null && !videoCompleted) {
            videoCompleted = true;
            PlaybackServiceImpl service = (PlaybackServiceImpl) host;
            Timber.d("onVideoComplete");
            if (service.playable) {
                Integer lastCue = AppUtils.counter;
                service.player.videoCompleted = true;
                VastCueManager.getInstance().checkCues(-2L);
            } else {
                service.tryOpenSuggestions();
            }
        }
        Video video = getCurrentVideo();
        dataHelper.saveContentPlaybackTime(video);
        if (video != null && video.getResolvedId() != null) {
            // Linear videos keep their loaded ad resource.
            if (!isLinear(video)) {
                adTracker.clearLoadedResourceByID(video.getResolvedId());
            }
        }
    }

    /**
     * Clears pending poll submissions and, if free-to-play has started, stores its timestamp using
     * the context.
     */
    public final void releaseVideoResources() {
        Timber.d(" onVideoClosed");
        VastCueManager.getInstance().clearPollSubmissions();
        Timber.d("tryResetFreeToPlay");
        FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
        if (freeToPlayState.freeToPlayStarted) {
            freeToPlayState.saveFreeToPlayTimestamp(context);
        }
    }

    /**
     * Saves the states before releasing, so the position reaches WatchProgress and the API before
     * the host handles the home action.
     */
    public final void goHome() {
        Timber.d("home");
        saveStates();
        releaseVideoResources();
        if (host != null) {
            ((PlaybackServiceImpl) host).onHomePressed();
        }
    }

    /**
     * Moves by offsetMs only when the result lies strictly between 0 and the duration; with the
     * position at 5000, an offset of -10000 gives -5000 and nothing happens, with no clamping.
     */
    public void seekForward(long offsetMs) {
        Timber.d("seekForward %s", offsetMs);
        if (player != null) {
            long position = player.getCurrentPosition() + offsetMs;
            if (position > 0L && position < player.getDuration()) {
                player.B(position);
            }
        }
    }

    /**
     * Always sets the view's timeline listener to null, whatever argument is passed.
     */
    public final void clearTimelineListener(PlayerView.PlayerTimelineListener listener) {
        if (playerView != null) {
            playerView.setPlayerTimelineListener(null);
        }
    }

    public void setVideoCompleted(boolean completed) {
        Timber.d(" setVideoCompleted %s", completed);
        videoCompleted = completed;
    }

    /**
     * Resets completion, starts the sensor helper, records the watch, binds the view, chooses the
     * start flag and mute state, builds a media source by suffix, prepares it, seeks, turns
     * captions off unless they were chosen, and loads the thumbnail. playerView, player and
     * trackSelector must all exist.
     */
    public void startVideo(final Video video) {
        Timber.d(" startVideo");

        videoCompleted = false;

        Objects.requireNonNull(dataHelper);

        sensorHelper.vrMode = video.isVr360();
        sensorHelper.start(playerView.getContext(), playerView);

        WatchTracker.markWatched(video);
        App.instance.serviceLocator.getPlaybackHolder().setCurrentItem(video);

        playerView.bindPlayerAndVideo(player, video);
        playerView.showPauseOverlayBriefly();
        playerView.showLoading();

        long cuesHelpOverlayCountViewed = AppPrefs
                                    .getTgLong("cuesHelpOverlayCountViewed", 0L);
        int cuesHelpOverlayShowCount = (Integer) ConfigurationLoader.observeDisplaySettings()
                                    .e(ThemeConfig::getCuesHelpOverlayShowCount)
                                    .i(0);

        // Example: 2 mid-roll ads, the overlay viewed once and a show count of 3 gives true, so
        // firstPlay becomes false and the same flag that pausePlayback clears is passed as false.
        boolean needCuesHelpOverlay =
                (((c2) VastCueManager.getInstance().getMidRollAds()).A() > 0L) &&
                (cuesHelpOverlayCountViewed < cuesHelpOverlayShowCount);

        firstPlay = firstPlay && !needCuesHelpOverlay;
        player.l(firstPlay);
        // Mutes when the soundEnabled menu setting is false; it defaults to true.
        setMuted(!AppPrefs.getMenuBoolean("soundEnabled", true));

        final boolean needToShiftToLive = video.isLive() || isLinear(video);
        Uri uri = Uri.parse(video.getPlaybackUrl());
        String uriString = video.getStreamUrl();
        // A non-empty stream URL value gets a leading dot, so "m3u8" becomes ".m3u8" before the
        // suffix checks; otherwise the last path segment of the playback URL is used.
        if (!TextUtils.isEmpty(uriString)) {
            uriString = "." + uriString;
        } else {
            uriString = uri.getLastPathSegment();
        }
        String fileType = e.i.b.b.s0.z.F(uriString);
        int type;
        if (fileType.endsWith(".mpd")) {
            type = 0;
        } else if (fileType.endsWith(".m3u8")) {
            type = 2;
        } else if (fileType.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            type = 1;
        } else {
            type = 3;
        }

        e.i.b.b.n0.l_2 mediaSource;
        switch (type) {
            case 1:
                streamType = "sl";
                mediaSource = new e.i.b.b.n0.h0.e_2(uri, buildDataSourceFactory(false),
                        new e.i.b.b.n0.h0.b.a(dataSourceFactory), handler
                        , analyticsListener);
                break;
            case 0:
                streamType = "mpd";
                mediaSource = new e.i.b.b.n0.f0.e_2(uri, buildDataSourceFactory(false),
                        new e.i.b.b.n0.f0.h_2.a(dataSourceFactory), handler
                        , analyticsListener);
                break;
            case 2: {
                streamType = "hls";
                e.i.b.b.n0.g0.d_2 hlsDataSourceFactory = new e.i.b.b.n0.g0.d_2(dataSourceFactory);
                e.i.b.b.n0.g0.q.a parser = new e.i.b.b.n0.g0.q.a();
                e.i.b.b.r0.r loadErrorPolicy = new e.i.b.b.r0.r();
                e.i.b.b.n0.o_2 compositeLoaderFactory = new e.i.b.b.n0.o_2();
                e.i.b.b.n0.g0.e_2 extractorFactory = new e.i.b.b.n0.g0.e_2(1);
                e.i.b.b.q0.g_2.f(true);
                mediaSource = new e.i.b.b.n0.g0.l_2(uri, hlsDataSourceFactory, extractorFactory,
                        compositeLoaderFactory, loadErrorPolicy,
                        new e.i.b.b.n0.g0.q.b(hlsDataSourceFactory, loadErrorPolicy, parser),
                        false, null, null);
                mediaSource.a(handler, analyticsListener);
                break;
            }
            case 3:
                streamType = "mp4";
                mediaSource = new e.i.b.b.n0.s(uri, dataSourceFactory,
                        new e.i.b.b.j0.e_2(), handler, analyticsListener);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }

        pendingResume = false;
        player.D(mediaSource, !seekable, !seekable);
        // When seekable, the last position is restored, or the default when it is unset. Non-live,
        // non-linear videos start at getLastWatched in seconds, so 90 seeks to 90000 ms, and that
        // value is reported to analytics. Live and linear videos use the default position.
        if (seekable) {
            // Restore position.
            if (lastPosition == -9223372036854775807L) {
                Timber.d("Seek player to default position");
                player.d(startWindow, -9223372036854775807L);
            } else {
                Timber.d("Seek player to last position");
                player.d(startWindow, lastPosition);
            }
        } else if (!needToShiftToLive) {
            player.d(startWindow, TimeUnit.SECONDS
                                    .toMillis(video.getLastWatched()));
            ((AnalyticsTracker) App.instance.serviceLocator
                                    .getAnalyticsTracker())
                                .videoResumePosition(video.getLastWatched());
        } else {
            Timber.d("Seek player to default position");
            player.d(startWindow, -9223372036854775807L);
        }

        if (!captionsEnabled) {
            trackSelector.n(2, true);
            trackSelector.e(2);
        }

        if (host != null) {
            ((PlaybackServiceImpl) host).onUpdatedVideoState(isPlaying());
        }

        if (video.isUhdAvailable()) {
            videoCodec = "h265";
        }

        String thumbnailUrl = video.getThumbnailUrl();

        // The thumbnail loads through UrlLoadTask with this controller as its listener.
        if (thumbnailUrl != null) {
            new UrlLoadTask(thumbnailUrl, this).execute();
        }
    }

    /**
     * When e() is true, this ends the buffering span and, for non-linear videos, flags that the
     * next playing state reports its resume point.
     */
    @Override
    public void a() {
        if (player.e()) {
            App.instance.serviceLocator
                    .getAnalyticsStore().bufferingEnded();
            if (!isLinear(getCurrentVideo())) {
                seekProcessed = true;
            }
        }
    }

    /**
     * Runs only with a player. It passes the negated userPaused field, so after next, previous or
     * jump no progress report is sent.
     */
    public void saveStates() {
        if (player != null) {
            Timber.i("saveStates");
            updateSmartWatchState();
            updateGlobalEpisodeState();
            updateGlobalEpisodeViews(!userPaused);
        }
    }

    /**
     * Maps muted to volume 0 or 1 and clamps it to the range 0 to 1; the audio listeners are told
     * only when the value changes.
     */
    public final void setMuted(boolean muted) {
        if (player != null) {
            float volume = muted ? 0.0F : 1.0F;
            player.N();
            float clampedVolume = e.i.b.b.s0.z.e(volume, 0.0F, 1.0F);
            if (player.z_2 != clampedVolume) {
                player.z_2 = clampedVolume;
                player.G();
                for (e.i.b.b.g0.k_2 audioListener : player.g) {
                    audioListener.p(clampedVolume);
                }
            }
        }
    }

    /**
     * Pauses first, so the outgoing video's position is saved, then releases resources and asks
     * the host to open the new video before transitioning is cleared.
     */
    public final void startNextVideo(Video video) {
        Timber.d("onNextContentPreLoaded");
        pausePlayback();
        releaseVideoResources();
        if (host != null) {
            ((PlaybackServiceImpl) host).openByJump(video);
        }
        transitioning = false;
    }

    /**
     * Saves the raw millisecond position both to WatchProgress and to the playback holder.
     */
    public final void updateGlobalEpisodeState() {
        Timber.d("updateGlobalEpisodeState");
        Video content = getCurrentVideo();
        if (player != null && content != null) {
            long pausePoint = player.getCurrentPosition();
            WatchProgress.savePosition(content, pausePoint);
            App.instance.serviceLocator.getPlaybackHolder().setPosition(pausePoint);
        }
    }

    /**
     * Refreshes the control view's progress only when the player, a video, the view and the helper
     * all exist.
     */
    public final void updateSmartWatchState() {
        Timber.d("updateSmartWatchState");
        Video content = getCurrentVideo();
        if (player != null && content != null && playerView != null && smartWatchHelper != null) {
            playerView.controlView.updateProgress();
            player.e();
            player.getDuration();
            player.getCurrentPosition();
        }
    }

    /**
     * The parameter hides the field of the same name. Live videos are forced to 120 and 0 seconds,
     * so they always report.
     */
    public final void updateGlobalEpisodeViews(Boolean userPaused) {
        Timber.d("updateGlobalEpisodeViews");
        if (player != null) {
            Video content = getCurrentVideo();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            int currentPosition = (int) unit.toSeconds(player.getCurrentPosition());
            int totalDuration = (int) unit.toSeconds(player.getDuration());
            if (content != null && content.isLive()) {
                totalDuration = 120;
                currentPosition = 0;
            }
            accumulateWatchTime();
            // Skips the report in the last second: a duration of 600 with position 599 leaves 1,
            // which does not pass the check.
            if (totalDuration - currentPosition > 1) {
                if (userPaused) {
                    ApiProvider apiProvider = App.instance.services.apiClient;
                    if (apiProvider != null && content != null) {
                        ((ApiClient) apiProvider).reportProgress(content, currentPosition,
                                                   watchedSeconds, streamType, videoCodec);
                    }
                }
                ((AnalyticsTracker) App.instance.serviceLocator.getAnalyticsTracker())
                                               .userPause();
                App.instance.serviceLocator.getAnalyticsStore()
                                               .currentPosition(currentPosition);
            }
        }
    }

    /**
     * Example: 2345 ms gives 23 tenths, 2.3 s, 4.6 half-steps rounded to 5, which is 2.5 s; the
     * sum is cast to int, so 10 becomes 12. The span then closes.
     */
    public final void accumulateWatchTime() {
        if (pauseStartTime != 0L) {
            long watched = System.currentTimeMillis() - pauseStartTime;
            // rounded to half seconds
            watchedSeconds = (int) (watchedSeconds
                    + Math.round((int) (watched / 100L) / 10.0F * 2.0F) / 2.0);
            pauseStartTime = 0L;
        }
    }

    /**
     * Only soundEnabled matters here; a missing value counts as true, which leaves the player
     * unmuted.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        if ("soundEnabled".equals(key)) {
            setMuted(!prefs.getBoolean(key, true));
        }
    }

    // PlaybackService interface
    public interface Host {}

}
