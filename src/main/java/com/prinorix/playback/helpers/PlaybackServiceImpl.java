package com.prinorix.playback.helpers;

import app.network.model.PlaybackInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.video.PlayerView;
import com.giant.babyeinstein.R;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import app.analytics.AnalyticsTracker;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.UploadCallback;
import app.config.ConfigurationLoader;
import app.config.PlaybackHolder;
import app.config.VastCueManager;
import com.prinorix.config.navigation.Navigator;
import app.config2.AppConfig;
import app.config2.RequestOptions;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import e.e.k.cue.MediaCue;
import app.content.model.cue.ads.ParsedAd;
import app.progress.WatchProgress;
import app.playback2.PlaybackFragment;
import e.e.s.media.AdItem;
import e.e.s.media.LiveItem;
import e.e.s.media.VideoItem;
import app.video.controls.PlaybackControlView;
import app.playback.rx.AppCaster;
import app.playback.rx.AppServiceMapper;
import app.playback.rx.ArgumentsIntentExtractor;
import app.playback.rx.ContentAssignConsumer;
import app.playback.rx.ItemPayloadMapper;
import app.playback.rx.LinearContentMapper;
import app.playback.rx.MediaSessionCallback;
import app.playback.rx.PlaybackActionConsumer;
import app.playback.rx.PlaybackController;
import app.playback.rx.PlaybackInfoHandler;
import app.playback.rx.PlaybackQueueConsumer;
import app.playback.rx.PlaybackTickRunnable;
import app.playback.rx.ResultCaster;
import app.playback.rx.SegmentsTimerStarter;
import app.playback.rx.ServiceResumeAction;
import app.playback.rx.SuggestionCountdown;
import app.playback.rx.SuggestionsCallback;
import app.playback.rx.SuggestionStateNotifier;
import app.playback.rx.VideoIntentExtractor;
import app.playback.handlers.AdCountdownController;
import app.playback.handlers.AdsManager;
import app.playback.handlers.AdsVideoHelper;
import app.playback.handlers.PlaybackStopCommand;
import app.playback.handlers.PlayerControls;
import app.playback.handlers.VideoCountdownController;
import app.playback.ads.BaseAdsFragment;
import app.playback.ads.NextEpisodeFragment;
import app.playback.ActiveSessionHolder;
import app.playback.EndTimeMapper;
import app.playback.FreeToPlayState;
import app.playback.LastSessionMapper;
import app.playback.ListFieldMapper;
import app.playback.MinimumLongMapper;
import app.playback.NonEmptyListTest;
import app.playback.NonZeroLongTest;
import app.playback.SessionState;
import app.playback.TimeRemainingMapper;
import app.startup.AppUtils;
import app.startup.PlaybackLifecycleCallbacks;
import app.services.ServiceLocator;
import app.ui.handlers.AppPrefs;
import app.core.service.AudioAdsState;
import app.core.util.NotificationUtils;
import e.i.b.b.e0;
import e.i.b.b.i0.l_2;
import e.i.b.b.i0.p;

import h.a.s;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * Implements the host and listener interfaces of its collaborators, so AdsManager,
 * PlaybackController and SuggestionCountdown receive this instance in onCreate and call back into
 * it; it also receives audio focus changes once requestAudioFocus has registered it.
 */
public class PlaybackServiceImpl extends Service implements VideoItem, LiveItem, AdItem, SuggestionCountdown.SuggestionCountdownHost, PlaybackController.Host, AdsManager.AdsListener, app.playback.rx.PlaybackListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Built once when the class loads, so its position and update time are fixed values;
     * updateNotification hands this or pausedState to the media session depending on
     * isVideoPlaying.
     */
    public static final PlaybackStateCompat playingState = new PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1.0F, SystemClock.elapsedRealtime())
            .setActions(PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_PAUSE |
                    PlaybackStateCompat.ACTION_REWIND |
                    PlaybackStateCompat.ACTION_FAST_FORWARD |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE)
            .build();
    /**
     * Same action set as playingState, so play, pause, rewind and fast forward stay available from
     * media controls whichever of the two states is shown.
     */
    public static final PlaybackStateCompat pausedState = new PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PAUSED, 0L, 1.0F, SystemClock.elapsedRealtime())
            .setActions(PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_PAUSE |
                    PlaybackStateCompat.ACTION_REWIND |
                    PlaybackStateCompat.ACTION_FAST_FORWARD |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE)
            .build();
    /**
     * Created in onCreate and set to null in onDestroy; most methods here dereference it without a
     * null check, so they must only run while the service is alive.
     */
    public AdsManager adsController;
    /**
     * Holds the current video; getCurrentVideo returns null once onDestroy has cleared this field.
     */
    public PlaybackController player;
    /**
     * Suggestion countdown shared with setSuggestionListener, which restarts its timer, and with
     * unbind, which cancels it during the SUGGESTIONS stage.
     */
    public SuggestionCountdown suggestions;
    /**
     * Created in onCreate and nulled at the end of onDestroy after all its callbacks are removed,
     * so postPlaybackStart becomes a no-op afterwards.
     */
    public Handler handler;
    /**
     * Created only in onStartCommand, and at most once, so a service that is only bound has no
     * session until a start intent arrives.
     */
    public MediaSessionCompat mediaSession;

    /**
     * Always cast to BaseAdsFragment.LoadingCallback by onUpdateLoadingScreen and updateCountdown,
     * so whatever is stored here must be that type.
     */
    public VideoItem.Tag loadingListener;
    /**
     * Cast to NextEpisodeFragment.SuggestionsListener wherever it is used, so any non-null value
     * must be that type; when set it takes precedence over the playback listener in onCompleted.
     */
    public AdItem.Marker suggestionListener;
    /**
     * Holds at most one listener; setPlaybackListener replaces it and onDestroy empties it, and
     * each notification below first checks that a listener is held.
     */
    public s<PlaybackListener> playbackListeners = (s<PlaybackListener>) s.b;

    /**
     * Told when the player's zoom or minimize button is pressed; empty while no screen listens.
     */
    public s<Callback> callback = (s<Callback>) s.b;
    /**
     * Fetched lazily by requestAudioFocus or onDestroy, whichever runs first.
     */
    public AudioManager audioManager;

    /**
     * The scheme and license URL are overwritten by setCurrentVideo for every non-null video,
     * while the key request properties are set only from a start intent's extras and survive video
     * changes.
     */
    public UUID drmSchemeUuid = null;
    public String drmLicenseUrl = null;
    public String[] drmKeyRequestProperties = null;

    /**
     * A null context is ignored; BIND_AUTO_CREATE creates the service if needed, so onCreate has
     * run before onBind hands out the binder.
     */
    public static void bindPlayback(Context context, ServiceConnection connection) {
        Timber.d("bindPlaying %s", context);
        if (context != null) {
            context.bindService(createIntent(context), connection, BIND_AUTO_CREATE);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PlaybackServiceImpl.class);
    }

    /**
     * The same binder instance is returned to every client.
     */
    public IBinder binder = new PlaybackBinder();

    /**
     * Counted only through bind and unbind, which clients call themselves; onBind does not change
     * it.
     */
    public int bindCount = 0;

    /**
     * Current playback stage; updatePlaybackItem always overwrites it, tryUpdatePlaybackItem only
     * when it differs, and unbind reads it to choose what to pause.
     */
    public PlaybackStage currentItem = PlaybackStage.INIT;

    /**
     * Set by startPlayback from hasCuePoints; true routes playback through the ad stages, false
     * starts the video directly.
     */
    public boolean playable = false;
    public ScheduledThreadPoolExecutor segmentsTimer;
    /**
     * Makes startPlayback request cues only once per video; playNextVideo and openByJump reset it
     * so the next video requests its own ads.
     */
    public boolean adsRequested = false;
    /**
     * Last format passed to updateVideoSizeFormat, which applies it to the view only during the
     * VIDEO stage.
     */
    public int videoSizeFormat = 2;

    /**
     * Both conditions must hold: the video has no cue points or the session has an active
     * subscription, and the video is audio or the background audio setting is on (false when no
     * configuration is loaded). Example: an audio item with cue points and no subscription returns
     * false, so unbind pauses it and no notification is shown.
     */
    public static boolean canPlayInBackground(final Video media) {
        final boolean backgroundAudio = (Boolean) ConfigurationLoader.observeSettings().e(AppConfig::isVideoBackgroundAudioEnabled).i(Boolean.FALSE);

        final boolean downloaded = !media.hasCuePoints() || SessionState.hasActiveSubscription();
        final boolean audio = ContentType.AUDIO.matches(media) || backgroundAudio;
        return downloaded && audio;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("onBind %s", intent);
        return binder;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Timber.d("onStartCommand %s", intent);
        if (mediaSession == null) {
            mediaSession = new MediaSessionCompat(getApplicationContext(), "PlaybackSession");
        }
        final s<Intent> request = s.g(intent);
        Timber.d("handleIntent %s", request);
        // DRM settings passed with the start intent
        final Bundle bundle = (Bundle) request.e(ArgumentsIntentExtractor.INSTANCE).a;
        // Without a bundle the DRM fields keep their previous values; with one, any missing key
        // sets the matching field to null, as Bundle getters return null for absent keys.
        if (bundle != null) {
            drmSchemeUuid = (UUID) bundle.getSerializable("drm_scheme_uuid");
            drmLicenseUrl = bundle.getString("drm_license_url");
            drmKeyRequestProperties = bundle.getStringArray("drm_key_request_properties");
        }
        final s<String> action = request.e((h.a.i0.g_2<Intent, String>) Intent::getAction);
        final PlaybackActionConsumer actionConsumer = new PlaybackActionConsumer(this);
        // Intents without an action skip the action consumer, and intents without a video skip the
        // content consumer, so one intent may carry either, both or neither.
        if (action.a != null) {
            actionConsumer.accept(action.a);
        }

        final s<Video> content = request.e(VideoIntentExtractor.INSTANCE).e(ResultCaster.INSTANCE);
        final ContentAssignConsumer contentConsumer = new ContentAssignConsumer(this);
        if (content.a != null) {
            contentConsumer.accept(content.a);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        handler = new Handler();
        // When the application does not provide lifecycle callbacks, the service is not registered
        // and onAppStateChanged is never called for background changes.
        final PlaybackLifecycleCallbacks callbacks = getAppLifecycle().a;
        if (callbacks != null) {
            Timber.d("setOnAppBackgroundListener %s", this);
            callbacks.playbackService = this;
        }
        adsController = new AdsManager(getApplicationContext(), this);
        player = new PlaybackController(getApplicationContext(), this);
        suggestions = new SuggestionCountdown(this);

        // Only a VIDEO item is handed to the controller; other restored item types stay in the
        // holder.
        final PlaybackHolder sessions = App.instance.serviceLocator.getPlaybackHolder();
        sessions.restoreLastItem();
        if (ContentType.VIDEO == sessions.lastItemType) {
            player.setCurrentVideo((Video) sessions.getPlaybackItem().d());
        }

        requestAudioFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");

        // save last item
        final ContentItem last = (ContentItem) App.instance.serviceLocator.getPlaybackHolder().currentItemSingle().a;
        if (last != null) {
            final String type = last.getTypeName();
            // Stored as two entries, the type name and a serialized form of the item, under the
            // launch parameter preferences.
            AppPrefs.getLaunchParamsPrefs().edit().putString("last_playback_item_type", type).apply();
            final String json = d.c0.f_2.v(last);
            AppPrefs.getLaunchParamsPrefs().edit().putString("last_playback_item", json).apply();
        }

        // Unregistering stops the lifecycle callbacks from calling into a destroyed service.
        final PlaybackLifecycleCallbacks callbacks = getAppLifecycle().a;
        if (callbacks != null) {
            Timber.d("setOnAppBackgroundListener %s", null);
            callbacks.playbackService = null;
        }

        Timber.d("removeNotification");
        // remove media button notification
        final NotificationManager manager = (NotificationManager) NotificationUtils.getNotificationManager(getApplicationContext()).a;
        if (manager != null) {
            manager.cancel(7556756);
        }
        if (mediaSession != null && mediaSession.isActive())
            mediaSession.setActive(false);

        // stop segments timer
        destroySegmentsTimer();

        // release player
        final PlaybackController controller = player;
        if (controller != null) {
            Timber.d(" destroy");
            Navigator.post(null);
            // stop analytics
            Timber.d("onUIStop");
            Objects.requireNonNull((AnalyticsTracker) App.instance.serviceLocator.getAnalytics());
            Objects.requireNonNull(controller.adTracker);
            // The controller is registered as a preference listener on the menu preferences;
            // unregistering keeps a released controller from receiving changes.
            AppPrefs.getMenuPrefs().unregisterOnSharedPreferenceChangeListener(controller);
            Timber.d("releasePlayer");
            controller.playing = false;
            if (controller.player != null) {
                // Progress is saved and episode views are updated while the player still exists,
                // and updateGlobalEpisodeViews receives true only when the video did not complete.
                WatchProgress.savePosition(controller.getCurrentVideo(), controller.player.o());
                controller.updateGlobalEpisodeViews(!controller.videoCompleted);
                if (controller.analyticsListener != null) {
                    controller.analyticsListener = null;
                }
                // remember where to resume
                controller.resumeWhenReady = controller.player.e();
                controller.startWindow = controller.player.k();
                // lastPosition is reset first and replaced with getCurrentPosition only when the
                // timeline check passes, so no position from an earlier session survives.
                controller.lastPosition = -9223372036854775807L;
                final e0 timeline = controller.player.u();
                if (!timeline.p() && timeline.m(controller.startWindow, controller.window).b) {
                    controller.lastPosition = controller.player.getCurrentPosition();
                }
                // After this block the controller keeps only the saved resume fields: player and
                // trackSelector are null and needsOpen is true.
                controller.player.E();
                controller.player = null;
                controller.trackSelector = null;
                controller.needsOpen = true;
            }
            final PlayerView playerView = controller.playerView;
            if (playerView != null) {
                // The view is detached from both player and video so it holds no reference to
                // released objects.
                playerView.bindPlayerAndVideo(null, null);
            }
            // Detaching the host stops the controller from calling back into this service.
            controller.host = null;
            controller.playerView = null;
            // Clearing the holder here is why the last item had to be saved at the start of this
            // method.
            App.instance.serviceLocator.getPlaybackHolder().setCurrentItem(null);
            player = null;
        }

        // stop suggestions timer
        if (suggestions != null) {
            // Destroys the suggestion timer before the countdown is dropped so no tick fires
            // afterwards.
            clearSuggestion();
            suggestions = null;
        }

        // stop ads manager
        final AdsManager ads = adsController;
        // Stops the ads progress timer and empties its completion listener before the manager is
        // dropped.
        if (ads != null) {
            final AdsVideoHelper videoHelper = ads.videoHelper;
            videoHelper.stopTimer();
            videoHelper.listenerHolder = (s<AdsVideoHelper.CompletionListener>) s.b;
            adsController = null;
        }

        suggestionListener = null;
        // remove listener
        playbackListeners = (s<PlaybackListener>) s.b;

        // remove all runnables
        handler.removeCallbacksAndMessages(null);
        // Nulling the handler after removing every callback and message makes later
        // postPlaybackStart calls do nothing.
        handler = null;
        // remove audio focus listener
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The manager is fetched here if requestAudioFocus never ran, so abandoning focus cannot
        // fail on a null field.
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        Timber.d("onAudioFocusChange %s", focusChange);
        if (focusChange <= 0) {
            if (player != null) {
                // For non-linear content, or when no video is set, onActionPause runs before the
                // pause; linear content is only paused.
                if (!(Boolean) s.g(player.getCurrentVideo()).e(LinearContentMapper.INSTANCE).i(Boolean.FALSE)) {
                    player.onActionPause();
                }
                player.pausePlayback();
            }
        }
    }

    /**
     * Hands the held listener to PlaybackQueueConsumer; nothing happens without a listener.
     */
    public void onCompleteCue() {
        Timber.d("onCompleteCue");
        final s<PlaybackListener> listeners = playbackListeners;
        final PlaybackQueueConsumer consumer = new PlaybackQueueConsumer(this);
        if (listeners.a != null) {
            consumer.accept(listeners.a);
        }
    }

    /**
     * When a suggestion screen is attached its fragment finishes playback and the playback
     * listener is not told; otherwise the listener receives onCompletedListener.
     */
    public void onCompleted() {
        Timber.d("onCompleted");
        if (suggestionListener != null) {
            final PlaybackFragment fragment = ((NextEpisodeFragment.SuggestionsListener) suggestionListener).fragment.serviceStream.a;
            if (fragment != null) {
                fragment.finishPlayback();
            }
        } else {
            final PlaybackListener listener = playbackListeners.a;
            if (listener != null) {
                listener.onCompletedListener();
            }
        }
    }

    /**
     * Also reached from the notification's stop action through handleIntentAction; without a
     * listener it does nothing.
     */
    public void onHomePressed() {
        Timber.d("onHomePressed");
        final s<PlaybackListener> listeners = playbackListeners;
        final ServiceResumeAction action = ServiceResumeAction.INSTANCE;
        if (listeners.a != null) {
            action.accept(listeners.a);
        }
    }

    /**
     * Shows or hides the loading ring of the ad screen; nothing happens when no loading listener
     * is set.
     */
    public void onUpdateLoadingScreen(final boolean show) {
        Timber.d("onUpdateLoadingScreen");
        if (loadingListener != null) {
            ((BaseAdsFragment.LoadingCallback) loadingListener).outer.loadingRing.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Writes the remaining seconds to the ad screen's time view when both the listener and the
     * view exist.
     */
    public void updateCountdown(int seconds) {
        if (loadingListener != null) {
            final TextView v = ((BaseAdsFragment.LoadingCallback) loadingListener).outer.timeView;
            if (v != null) {
                v.setText(String.valueOf(seconds));
            }
        }
    }

    /**
     * Stores the choice on the first active cue. Only when a listener is held and the ad type is
     * known does the stage become ADS_VIDEO, and the listener is then told the ad type, not
     * ADS_VIDEO.
     */
    public void onOpenChoiceAd(final int selection) {
        Timber.d("onOpenChoiceAd");
        MediaCue cue = adsController.getFirstActiveCue();
        if (cue != null) {
            cue.setChildNumIterations(selection);
            if (playbackListeners.d() && adsController.getCurrentAdType() != null) {
                currentItem = PlaybackStage.ADS_VIDEO;
                playbackListeners.c().onPlaybackStageChanged(adsController.getCurrentAdType());
            }
        }

    }

    /**
     * The notification is refreshed first so its play or pause button matches the new state before
     * the listener reacts.
     */
    public void onUpdatedVideoState(boolean state) {
        Timber.d("onUpdatedVideoState %s", state);
        updateNotification();
        final PlaybackListener listener = playbackListeners.a;
        if (listener != null) {
            listener.onPlayingChanged(state);
        }
    }

    /**
     * Does nothing once the player is released. The new video is assigned before the permission
     * check, so a denied video stays current but is not started; ignoreSessionCounters resets the
     * free-to-play counters and skips that check.
     */
    public void playNextVideo(final Video media, boolean ignoreSessionCounters) {
        Timber.d("playNextVideo %s %s", media, ignoreSessionCounters);
        if (player == null) {
            return;
        }
        setCurrentVideo(media);
        if (ignoreSessionCounters) {
            FreeToPlayState.INSTANCE.resetCounters();
        } else {
            if (!App.instance.serviceLocator.getPermissionManager().hasPermissionsFor(media)) {
                if (suggestionListener != null) {
                    final PlaybackFragment fragment = ((NextEpisodeFragment.SuggestionsListener) suggestionListener).fragment.serviceStream.a;
                    if (fragment != null) {
                        fragment.finishPlayback();
                    }
                }
                return;
            }
        }
        media.setPostVideoRedirect(Boolean.TRUE);
        // Clearing the suggestion timer, the ads flag and the completed flag makes startPlayback
        // treat this as a fresh video and request its ads again.
        clearSuggestion();
        adsRequested = false;
        player.setVideoCompleted(false);
        startPlayback();
    }

    /**
     * Unlike playNextVideo the permission check comes first, so a denied jump leaves the current
     * video and running ad timers untouched.
     */
    public void openByJump(final Video media) {
        Timber.d("openByJump %s", media);
        if (!App.instance.serviceLocator.getPermissionManager().hasPermissionsFor(media)) {
            return;
        }
        adsController.stopTimers();
        setCurrentVideo(media);
        clearSuggestion();
        adsRequested = false;
        player.setVideoCompleted(false);
        startPlayback();
    }

    public void sendEvent(final String event) {
        Timber.d("sendEvent %s", event);
        // Forwards the event string unchanged to the ads manager.
        adsController.reportAdEvent(event);
    }

    /**
     * Assigns the video and refreshes the notification, then sets up DRM and, for linear content,
     * loads segments; the DRM fields are recomputed for every non-null video so a previous video's
     * license never carries over.
     */
    public final void setCurrentVideo(final Video video) {
        Timber.d("setCurrentVideo %s", video);
        player.setCurrentVideo(video);
        updateNotification();

        if (video != null && player != null) {

            // DRM is used only when the video has both a license URL and a DRM scheme; the scheme
            // UUID is then a fixed library constant, not derived from the video's scheme value.
            if (video.getLicenseUrl() != null && video.getDrmScheme() != null) {
                drmSchemeUuid = e.i.b.b.d_2.d;
                drmLicenseUrl = video.getLicenseUrl();
            } else {
                drmSchemeUuid = null;
                drmLicenseUrl = null;
            }

            final String videoUrl = video.getStreamUrl();
            if (drmSchemeUuid != null) {
                Timber.d("DRM: video url: %s", videoUrl);
                Timber.d("DRM: licence uuid: %s", drmSchemeUuid.toString());
                Timber.d("DRM: licence url: %s", drmLicenseUrl);
                Timber.d("DRM: licence request properties is null: %b", drmKeyRequestProperties == null);
                // properties come as key/value pairs
                HashMap<String, String> keyRequestProperties;
                // Entries are read as key and value pairs. Example: {"a","1","b","2","c"} gives
                // {a=1, b=2}, because the loop stops before a trailing key that has no value;
                // fewer than two entries give a null map.
                if (drmKeyRequestProperties != null && drmKeyRequestProperties.length >= 2) {
                    keyRequestProperties = new HashMap<>();
                    for (int index = 0; index < drmKeyRequestProperties.length - 1; index += 2) {
                        keyRequestProperties.put(drmKeyRequestProperties[index], drmKeyRequestProperties[index + 1]);
                    }
                } else {
                    keyRequestProperties = null;
                }
                // If building the session manager throws UnsupportedDrmException the existing
                // player is left as it was and only an error is logged.
                try {
                    final l_2<p> drmSessionManager = player.buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl, keyRequestProperties);
                    // Any existing player is discarded before initializePlayer so the new player
                    // is built with the DRM session manager.
                    if (player.player != null) {
                        player.player.E();
                        player.player = null;
                    }
                    player.initializePlayer(drmSessionManager);
                } catch (UnsupportedDrmException exception) {
                    Timber.e(exception, "DRM Unsupported for file: %s", videoUrl);
                }
            }
        }
        if (video != null && video.isVideoType("linear")) {
            loadVideoSegments();
        }
    }

    /**
     * Requests the current video's segments through the get_video_segments endpoint, sending id
     * plus parent_id and linear_channel_id when present; the response is parsed as PlaybackInfo
     * and handed to PlaybackInfoHandler. Nothing is requested when the service locator or API
     * client is missing.
     */
    public final void loadVideoSegments() {
        Timber.d("loadVideoSegments");
        final ServiceLocator locator = App.instance.serviceLocator;
        if (locator != null) {
            final ApiProvider provider = locator.apiClient;
            if (provider != null) {
                final Video video = getCurrentVideo();
                final PlaybackInfoHandler infoHandler = new PlaybackInfoHandler(this);
                final ApiClient client = (ApiClient) provider;
                final RequestOptions endpoint = client.endpoints.find("get_video_segments");
                final ApiRequest request = client.client.createRequest(endpoint);
                final String id = video.getId();
                request.params.put("id", String.valueOf(id));
                final String parentId = video.getParentId();
                if (parentId != null) {
                    request.addParam("parent_id", parentId);
                }
                final String channelId = video.getLinearChannelId();
                if (channelId != null) {
                    request.addParam("linear_channel_id", channelId);
                }
                final UploadCallback<?> callback = new UploadCallback<>(PlaybackInfo.class, infoHandler);
                // The request is prepared under the same endpoint name before it is executed.
                client.prepareRequest("get_video_segments", request);
                client.client.execute(request, callback);
            }
        }
    }

    /**
     * Pauses whichever ad controls are current; without an active ad controller nothing happens.
     */
    public void pauseAds() {
        Timber.d("pauseAds");
        final PlayerControls controller = adsController.getCurrentController();
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * Resumes ads by calling prepare on the current controls rather than a dedicated resume call.
     */
    public void resumeAds() {
        Timber.d("resumeAds");
        final PlayerControls controller = adsController.getCurrentController();
        if (controller != null) {
            controller.prepare();
        }
    }

    /**
     * Reassigns the same video directly on the controller, bypassing setCurrentVideo, so DRM,
     * notification and segments are left as they were; the stage is then forced to VIDEO and the
     * listener notified.
     */
    public void rewindCurrentVideo() {
        Timber.d("rewindCurrentVideo");
        if (player.getCurrentVideo() != null) {
            clearSuggestion();
            player.setCurrentVideo(getCurrentVideo());
            updatePlaybackItem(PlaybackStage.VIDEO);
        }
    }

    /**
     * Stages reported to the listener; unbind treats ADS_OP_VIDEO, ADS_VIDEO, ADS_STATIC and
     * ADS_VAST alike, and startTimer picks the ad countdown by the current ad type.
     */
    public enum PlaybackStage {
        INIT,
        ADS_LOADING,
        ADS_VIDEO,
        ADS_STATIC,
        ADS_VAST,
        ADS_OP_VIDEO,
        VIDEO,
        SUGGESTIONS,
        POLL,
        PRODUCT_OFFERING
    }

    /**
     * Null-safe, so it also works after onDestroy has released the controller.
     */
    public Video getCurrentVideo() {
        return player != null ? player.getCurrentVideo() : null;
    }

    public PlaybackStage getCurrentPlaybackItem() {
        Timber.d("getCurrentPlaybackItem %s", currentItem);
        return currentItem;
    }

    /**
     * Returns false when no ad controls are current.
     */
    public boolean isAdPlaying() {
        final PlayerControls controller = adsController.getCurrentController();
        Timber.d("onUpdatedVideoState %s", controller != null ? controller.isPlaying() : false);
        final PlayerControls current = adsController.getCurrentController();
        return current != null ? current.isPlaying() : false;
    }

    /**
     * Reads the controller without a null check, so it must not run after onDestroy.
     */
    public boolean isVideoPlaying() {
        Timber.d("isVideoPlaying %s", player.isPlaying());
        return player.isPlaying();
    }

    /**
     * Clients call bind and unbind themselves around their use of the service.
     */
    public void bind() {
        Timber.d("bind %s", ++bindCount);
    }

    /**
     * Acts only when the count falls to zero or below. Example: with two clients the first unbind
     * leaves 1 and changes nothing, the second leaves 0 and pauses according to the stage; INIT,
     * ADS_LOADING, POLL and PRODUCT_OFFERING are left untouched.
     */
    public void unbind() {
        Timber.d("unbind %s", --bindCount);
        Timber.d("checkBounds: %s", bindCount);
        if (bindCount <= 0) {
            switch (currentItem) {
                case ADS_OP_VIDEO:
                case ADS_VIDEO:
                case ADS_STATIC:
                case ADS_VAST:
                    final PlayerControls controller = adsController.getCurrentController();
                    if (controller != null) {
                        controller.pause();
                    }
                    break;
                case VIDEO:
                    // pause video if background audio was not enabled
                    final Video current = getCurrentVideo();
                    // A video that canPlayInBackground allows keeps playing after the last client
                    // leaves.
                    if (current != null && !canPlayInBackground(current)) {
                        player.pausePlayback();
                    }
                    break;
                case SUGGESTIONS:
                    // stop suggestions timer
                    suggestions.cancelTimer();
                    break;
            }
        }
    }

    /**
     * Replaces any previous listener; only one is held at a time.
     */
    public void setPlaybackListener(PlaybackListener listener) {
        Timber.d("setPlaybackListener %s", listener);
        playbackListeners = s.g(listener);
    }

    /**
     * On attach, loads the widescreen thumbnail when it is non-empty, otherwise the regular one,
     * as the blurred background, and pushes the current suggestions to the screen.
     */
    public void setSuggestionListener(AdItem.Marker listener) {
        Timber.d("setSuggestionListener %s", listener);
        suggestionListener = listener;
        if (suggestionListener != null) {
            // set blurred background
            final ContentItem content = player.getCurrentVideo();
            final View view = ((NextEpisodeFragment.SuggestionsListener) suggestionListener).fragment.G;
            if (content != null && view != null) {
                String image = content.getThumbnailUrl();
                if (!TextUtils.isEmpty(content.getWidescreenThumbnailUrl())) {
                    image = content.getWidescreenThumbnailUrl();
                }
                final ImageView v = view.findViewById(R.id.blurBackground);
                App.instance.serviceLocator.getImageCache().loadImage(image, v, R.drawable.placeholder);// blur image
            }
            ((NextEpisodeFragment.SuggestionsListener) suggestionListener).onSuggestionsUpdated(suggestions.suggestedContent, suggestions.pSuggestion);
        }
        // A running countdown is restarted from remainingMillis with one-second ticks so the new
        // screen receives them, for example 7500 ms left gives a new timer of 7500 ms; detaching
        // the listener cancels the timer.
        if (suggestionListener != null && (suggestions.countDownTimer != null)) {
            // restart the running countdown
            suggestions.cancelTimer();
            suggestions.countDownTimer = suggestions.new SuggestionTickTimer(suggestions.remainingMillis, 1000L);
            suggestions.countDownTimer.start();
        } else if (suggestionListener == null) {
            suggestions.cancelTimer();
        }
    }

    /**
     * Called again after ads. For a video with cue points the first call only requests cues, sets
     * ADS_LOADING and returns; a later call, with adsRequested set, starts the video when no cue
     * is active or switches to the current ad type. Videos without cue points, and a missing
     * video, go straight to postPlaybackStart.
     */
    public void startPlayback() {
        final Video video = getCurrentVideo();
        Timber.d("startPlayback %s", video);
        if (video != null) {
            // The video is registered as the holder's current item, which onDestroy later saves as
            // the last item.
            App.instance.serviceLocator.getPlaybackHolder().setCurrentItem(video);
            playable = video.hasCuePoints();
            final PlaybackListener listener = playbackListeners.a;
            if (listener != null) {
                listener.onVideoReady(video);
            }
        } else {
            playable = false;
        }
        Objects.requireNonNull(App.instance.serviceLocator.getAnalyticsStore());
        if (playable) {
            final Integer counter = AppUtils.counter;
            if (!adsRequested) {
                adsController.adContent = video;
                adsController.started = false;
                VastCueManager.getInstance().loadCues(adsController, true);
                updatePlaybackItem(PlaybackStage.ADS_LOADING);
                adsRequested = true;
                return;
            }
            if (adsController.getFirstActiveCue() == null) {
                postPlaybackStart();
            } else if (adsController.getCurrentAdType() != null) {
                updatePlaybackItem(adsController.getCurrentAdType());
            }
        } else {// play video
            postPlaybackStart();
        }
    }

    /**
     * Always stores the stage and notifies through SuggestionStateNotifier, even when the stage
     * did not change.
     */
    public final void updatePlaybackItem(final PlaybackStage item) {
        Timber.d("updatePlaybackItem currentItem %s new item %s", currentItem, item);
        currentItem = item;
        final s<PlaybackListener> listeners = playbackListeners;
        final SuggestionStateNotifier notifier = new SuggestionStateNotifier(this);
        if (listeners.a != null) {
            notifier.accept(listeners.a);
        }
    }

    /**
     * Returns true only when the stage changed and a listener was held to be told; example: moving
     * from VIDEO to VIDEO returns false and notifies nobody.
     */
    public final boolean tryUpdatePlaybackItem(final PlaybackStage item) {
        boolean updated;
        Timber.d("tryUpdatePlaybackItem currentItem %s new item %s", currentItem, item);
        if (currentItem != item) {
            currentItem = item;
            if (updated = playbackListeners.d()) {
                playbackListeners.c().onPlaybackStageChanged(currentItem);
            }
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * The start is posted rather than run inline, so it executes on the handler's thread after the
     * current call returns, and never after onDestroy.
     */
    public final void postPlaybackStart() {
        final Handler current = handler;
        if (current != null) {
            current.post(new PlaybackTickRunnable(this));
        }
    }

    /**
     * Starts the countdown matching the current ad type: static ads tick every 250 ms from their
     * read duration, op video ads run a fixed 11 s (11000 ms), and VAST or video ads start a
     * progress thread.
     */
    public void startTimer() {
        Timber.d("startTimer");
        final AdsManager ads = adsController;
        final PlaybackStage current = ads.getCurrentAdType();
        if (PlaybackStage.ADS_STATIC == current) {
            final VideoCountdownController countdown = ads.videoTimer;
            final long duration = countdown.readDurationMillis();
            // A duration of zero or less keeps the previous remaining time rather than restarting
            // from zero.
            if (duration > 0L) {
                countdown.remainingMillis = duration;
            }
            // Static ads count their own duration when it is known, otherwise the time left; they
            // tick every 250 ms.
            countdown.timer = countdown.new Countdown(countdown.remainingMillis, 250L);
            countdown.timer.start();
        } else if (PlaybackStage.ADS_OP_VIDEO == current) {
            final AdCountdownController countdown = ads.adTimer;
            countdown.remainingMillis = TimeUnit.SECONDS.toMillis(11L);
            countdown.timer = countdown.new Countdown(countdown.remainingMillis, 250L);
            countdown.timer.start();
        } else if (PlaybackStage.ADS_VAST == current || PlaybackStage.ADS_VIDEO == current) {
            // if timer was already running we don't want to start it again
            final AdsVideoHelper videoHelper = ads.videoHelper;
            Timber.d("Timer start already started - %s", videoHelper.timerActive);
            // Guards against starting a second progress thread while one is still marked active.
            if (!videoHelper.timerActive)
                new Thread(videoHelper.progressTask).start();
        }
        // PlaybackStopCommand is applied to the ads manager's held service only when one is
        // present.
        if (ads.serviceHolder.a != null) {
            PlaybackStopCommand.INSTANCE.accept(ads.serviceHolder.a);
        }
    }

    public void stopTimer() {
        Timber.d("stopTimer");
        // Delegates to the ads manager, the same call openByJump uses before switching video.
        adsController.stopTimers();
    }

    /**
     * Decides what follows the end of a video: the completed callback, the suggestion stage, or a
     * stats submission whose result goes to the suggestion countdown.
     */
    public final void tryOpenSuggestions() {
        Timber.d("tryOpenSuggestions");
        final Video current = player.getCurrentVideo();
        // Non-network stream URLs such as local files, trailers and promo-eligible videos end with
        // onCompletedListener; a null video skips this check and continues.
        if (current != null && (!URLUtil.isNetworkUrl(current.getStreamUrl()) || current.isTrailer() || AppUtils.isEligibleForPromo(current))) {
            // suggestions not available
            final PlaybackListener listener = playbackListeners.a;
            if (listener != null) {
                listener.onCompletedListener();
            }
            return;
        }
        // force saving states
        player.saveStates();

        // if it set to true we don't want to open suggestions, call completed callback
        if ((Boolean) ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::isDisableFinishViewSuggestions).i(Boolean.FALSE)) {
            final PlaybackListener listener = playbackListeners.a;
            if (listener != null) {
                listener.onCompletedListener();
            }
            return;
        }
        // if suggestions is enable we try to open next view or submit stats
        if (PlaybackStage.SUGGESTIONS == currentItem || suggestions.pSuggestion != null) {
            // An existing suggestion or an already active SUGGESTIONS stage switches straight to
            // that stage instead of submitting stats again.
            currentItem = PlaybackStage.SUGGESTIONS;
            final PlaybackListener listener = playbackListeners.a;
            if (listener != null) {
                listener.onPlaybackStageChanged(PlaybackStage.SUGGESTIONS);
            }
        } else {
            // submit stats
            final Video video = player.getCurrentVideo();
            final String playbackStream = player.streamType;
            final String codec = player.videoCodec;
            Timber.d("getLastAccessedSec %s", player.currentSeconds);
            final int lastAccessedSeconds = player.currentSeconds;
            // Watch time is accumulated before watchedSeconds is read so the submitted duration
            // includes the current run.
            player.accumulateWatchTime();
            final int lastPlayedDurationSeconds = player.watchedSeconds;
            Timber.d("getLastDurationSec %s", player.durationSeconds);
            final SuggestionCountdown countdown = suggestions;
            Objects.requireNonNull(countdown);
            if (video != null) {
                FreeToPlayState.INSTANCE.recordPlay((int) video.getNumericId());
                final ServiceLocator locator = App.instance.serviceLocator;
                if (locator != null) {
                    final ApiProvider provider = locator.apiClient;
                    // Stats are submitted only for a non-null video and only when the API client
                    // has stats enabled; the free-to-play play is recorded either way.
                    if (provider != null && ((ApiClient) provider).isStatsEnabled()) {
                        final ApiProvider api = App.instance.services.apiClient;
                        final SuggestionsCallback resultHandler = new SuggestionsCallback(countdown);
                        ((ApiClient) api).submitStats(video, playbackStream, codec, lastAccessedSeconds, lastPlayedDurationSeconds, resultHandler);
                    }
                }
            }
            Objects.requireNonNull((AnalyticsTracker) App.instance.serviceLocator.getAnalytics());
        }

    }

    /**
     * Null-safe, because onDestroy and the navigation methods may run after the countdown has been
     * dropped.
     */
    public final void clearSuggestion() {
        Timber.d("clearSuggestion");
        if (suggestions != null)
            suggestions.destroyTimer();
    }

    /**
     * Holds the audio ads state once audio with ads went on in the background; empty before.
     */
    public s<AudioAdsState> audioAdsHolder = (s<AudioAdsState>) s.b;

    /**
     * Read by the lifecycle side to find a pending audio-ads state; empty until onAppStateChanged
     * stores one.
     */
    public s<AudioAdsState> getAudioAdsHolder() {
        return audioAdsHolder;
    }

    /**
     * Called by PlaybackLifecycleCallbacks when the app goes into the background and when it
     * returns. The notification is rebuilt, because its stop action depends on
     * pausedByBackground. Audio with ads cannot show its ads in the background, so the toast about
     * it is left pending for the next resume.
     */
    public void onAppStateChanged() {
        Timber.d("onAppStateChanged");
        final boolean inBackground = (Boolean) getAppLifecycle().e(ItemPayloadMapper.INSTANCE).i(Boolean.FALSE);
        final Video video = getCurrentVideo();
        // Example: an audio item with cue points moving to the background stores a new pending
        // state; no branch here resets the holder.
        if (inBackground && video != null && ContentType.AUDIO.matches(video) && video.hasCuePoints()) {
            final AudioAdsState state = new AudioAdsState();
            state.pending = true;
            audioAdsHolder = s.g(state);
        }
        updateNotification();
    }

    /**
     * Requests permanent music-stream focus; called from onCreate and from the play action, so
     * focus lost to another app is requested again when the user plays.
     */
    public void requestAudioFocus() {
        Timber.d("requestAudioFocus");
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Returns the click URL of the first item of the first active cue, which must be a ParsedAd;
     * null when no cue is active or it has no items.
     */
    public String getAdsClickUrl() {
        Timber.d("getAdsClickUrl");
        if (adsController.getFirstActiveCue() != null && !adsController.getFirstActiveCue().getItems().isEmpty()) {
            return ((ParsedAd) adsController.getFirstActiveCue().getItems().get(0)).getClickUrl();
        } else {
            return null;
        }
    }

    /**
     * Without a current video nothing happens; otherwise the media session and foreground
     * notification are rebuilt when canPlayInBackground allows, and the service leaves the
     * foreground when it does not.
     */
    public final void updateNotification() {
        Timber.d("updateNotification");
        final Video current = getCurrentVideo();
        if (current == null) {
            return;
        }
        if (canPlayInBackground(current)) {
            if (mediaSession != null && !mediaSession.isActive())
                mediaSession.setActive(true);

            // update media session state
            final Video video = getCurrentVideo();
            Timber.d("updateState %s", video);
            if (video != null) {
                MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
                metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, video.getName());
                metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, video.getBriefOrDescription());
                metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, video.getId());
                // The numeric id is stored as text because metadata strings are used for every
                // field.
                metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, "" + video.getNumericId());
                metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, video.getName());
                metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, video.getBriefOrDescription());
                mediaSession.setMetadata(metadata.build());
                PlaybackStateCompat state = isVideoPlaying() ? playingState : pausedState;
                mediaSession.setPlaybackState(state);
                mediaSession.setPlaybackToLocal(AudioManager.STREAM_MUSIC);
                mediaSession.setSessionActivity(NotificationUtils.createContentIntent(getApplicationContext()));
                mediaSession.setCallback(new MediaSessionCallback(this), null);
            }

            // Same lifecycle flag that onAppStateChanged reads; here it decides whether the stop
            // action is added.
            boolean adsPayload = (Boolean) getAppLifecycle().e(ItemPayloadMapper.INSTANCE).i(Boolean.FALSE);
            Context context = getApplicationContext();
            MediaSessionCompat mediaSession = this.mediaSession;
            boolean isPlaying = isVideoPlaying();
            final int sdkVersion = Build.VERSION.SDK_INT;
            // On Android O and later a channel must exist before posting; its sound is removed so
            // updates stay silent.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null) {
                    Timber.e("Error at creating channel. NotificationManager is null");
                } else {
                    NotificationChannel channel = NotificationUtils.createNotificationChannel(context, notificationManager, "com.example.player_foreground");
                    if (channel != null) {
                        channel.setSound(null, null);
                        notificationManager.createNotificationChannel(channel);
                        Timber.d("created foreground notification channel: %s", "com.example.player_foreground");
                    }
                }
            }
            // live streams and restricted linear streams can't be seeked
            boolean seekable = !current.isLive() && (!current.isVideoType("linear") || !FreeToPlayState.INSTANCE.hasPremiumAccess());

            d.i.c.l_2 builder = new d.i.c.l_2(context, "com.example.player_foreground");
            builder.e(2, true);
            builder.j = false;
            builder.o = 1;
            builder.s.icon = android.R.drawable.ic_media_play;
            builder.f(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            builder.d(current.getName());
            builder.c(current.getBriefOrDescription());
            // The notification opens the same content intent as the media session's session
            // activity.
            builder.f = NotificationUtils.createContentIntent(context);
            builder.n = -16777216;
            if (seekable) {
                builder.b.add(NotificationUtils.createAction(context, android.R.drawable.ic_media_rew, R.string.notification_title_rewind, "com.prinorix.playback.fast_backward"));
            }
            if (isPlaying) {
                builder.b.add(NotificationUtils.createAction(context, android.R.drawable.ic_media_pause, R.string.notification_title_pause, "com.prinorix.playback.pause"));
            } else {
                builder.b.add(NotificationUtils.createAction(context, android.R.drawable.ic_media_play, R.string.notification_title_play, "com.prinorix.playback.play"));
            }
            if (seekable) {
                builder.b.add(NotificationUtils.createAction(context, android.R.drawable.ic_media_ff, R.string.notification_title_fast_forward, "com.prinorix.playback.fast_forward"));
            }
            // The stop action is added only when the flag is false. Example: seekable while the
            // flag is false gives rewind, pause or play, fast forward, stop, so compact view shows
            // indexes 1 and 3; not seekable gives pause or play and stop, shown at 0 and 1.
            if (!adsPayload) {
                builder.b.add(NotificationUtils.createAction(context, R.drawable.ic_action_stop, R.string.notification_title_stop, "com.prinorix.playback.stop"));
            }
            // indexes of the actions shown in compact view
            int[] compactActions = adsPayload ? seekable ? new int[]{1} : new int[]{0} : seekable ? new int[]{1, 3} : new int[]{0, 1};
            d.t.d.a style = new d.t.d.a();
            style.c = mediaSession.getSessionToken();
            style.b = compactActions;
            if (builder.k != style) {
                builder.k = style;
                style.d(builder);
            }
            Notification notification = builder.a();
            final NotificationManager manager = (NotificationManager) NotificationUtils.getNotificationManager(context).a;
            if (manager != null) {
                // Posted with the same id used for startForeground and for the cancel in
                // onDestroy, so one notification is updated in place.
                manager.notify(7556756, notification);
            }

            // Starting Service as foreground with above created Notification
            if (sdkVersion >= Build.VERSION_CODES.O) {
                // Foreground start is limited to Android O and later; older versions only post the
                // notification.
                startForeground(7556756, notification);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Passing true also removes the notification when background playback is not
                // allowed.
                stopForeground(true);
            }
        }

    }

    /**
     * Handles the action strings carried by the notification buttons; unknown actions are ignored,
     * and every action except stop refreshes the notification afterwards.
     */
    public final void handleIntentAction(final String action) {
        Timber.d("handleIntentAction %s", action);
        switch (action) {
            case "com.prinorix.playback.pause":
                if (player != null) {
                    player.onActionPause();
                    player.pausePlayback();
                }
                updateNotification();
                break;
            case "com.prinorix.playback.play":
                if (player != null) {
                    // Play asks for audio focus again, because a focus loss pauses playback
                    // without resuming it.
                    player.onActionPlay();
                    player.openVideo();
                    requestAudioFocus();
                }
                updateNotification();
                break;
            case "com.prinorix.playback.fast_forward":
                if (player != null) {
                    player.seekForward(PlaybackControlView.SEEK_INCREMENT_MS);
                }
                updateNotification();
                break;
            case "com.prinorix.playback.fast_backward":
                if (player != null) {
                    // Rewind is a forward seek by the negated increment.
                    player.seekForward(-PlaybackControlView.SEEK_INCREMENT_MS);
                }
                updateNotification();
                break;
            case "com.prinorix.playback.stop":
                // Stop does not refresh the notification; it only forwards to the listener through
                // onHomePressed.
                onHomePressed();
                break;
        }
    }

    public void initSegmentsTimer() {
        Timber.d("initSegmentsTimer");
        // Any existing executor is shut down first so only one segments timer exists at a time.
        destroySegmentsTimer();

        // Each filter step can leave the chain empty, for example an empty session list or a zero
        // end time, and then no timer is started.
        final s<Long> delay = s.g((ActiveSessionHolder.SessionGroup) ActiveSessionHolder.INSTANCE.d())
                .e(ListFieldMapper.INSTANCE)
                .a(NonEmptyListTest.INSTANCE)
                .e(LastSessionMapper.INSTANCE)
                .e(EndTimeMapper.INSTANCE)
                .a(NonZeroLongTest.INSTANCE)
                .e(TimeRemainingMapper.INSTANCE)
                .e(MinimumLongMapper.INSTANCE);
        final SegmentsTimerStarter starter = new SegmentsTimerStarter(this);
        if (delay.a != null) {
            starter.accept(delay.a);
        }

    }

    /**
     * Nulling the field lets initSegmentsTimer create a fresh executor next time and makes
     * repeated calls harmless.
     */
    public void destroySegmentsTimer() {
        Timber.d("destroySegmentsTimer");
        if (segmentsTimer != null) {
            Timber.d("SegmentsTimer stopped ");
            segmentsTimer.shutdown();
            segmentsTimer = null;
        }
    }

    /**
     * The format is always stored but pushed to the view only during the VIDEO stage and while a
     * view is attached.
     */
    public void updateVideoSizeFormat(int formatResId) {
        Timber.d("updateVideoSizeFormat %s", formatResId);
        videoSizeFormat = formatResId;
        if (PlaybackStage.VIDEO == currentItem) {
            Timber.d("updateVideoSizeFormat %s", formatResId);
            final PlayerView playerView = player.playerView;
            if (playerView != null) {
                playerView.setVideoSizeFormat(formatResId);
            }
        }
    }

    /**
     * Empty when the application does not map to lifecycle callbacks; callers then skip
     * registration or treat the app as not in the background.
     */
    public final s<PlaybackLifecycleCallbacks> getAppLifecycle() {
        return s.g(getApplication())
                .e(AppCaster.INSTANCE)
                .e(AppServiceMapper.INSTANCE);
    }

    /**
     * Lets clients in the same process get this instance directly from the IBinder received in
     * onServiceConnected.
     */
    public class PlaybackBinder extends Binder {
        public PlaybackServiceImpl getService() {
            return PlaybackServiceImpl.this;
        }
    }

    /**
     * Implemented by screens that handle the player's zoom and minimize buttons.
     */
    public interface Callback {
        void onZoom();

        void onMinimize();
    }

    /**
     * Single screen-side listener; this class calls onVideoReady, onPlayingChanged,
     * onCompletedListener and onPlaybackStageChanged, while the stage notifiers and consumers it
     * creates receive the listener too.
     */
    public interface PlaybackListener {
        void onItemLoaded(ContentItem item);

        void onVideoReady(Video video);

        void onPlayingChanged(boolean playing);

        void onPlaybackEnded();

        void onLoadingChanged();

        void onCompletedListener();

        void onPlaybackStageChanged(PlaybackStage stage);
    }

}
