/*
 * Schedules ad cues for the item now playing and turns VAST ads into playable cues. loadCues
 * installs the listener and requestCues fetches the item's cues. The response goes through
 * handleCuesResponse, and applyCueData splits it into pre-roll, mid-roll and post-roll state that
 * checkCues then uses as the player reports positions, with -1 running the pre-roll check and -2
 * the post-roll check. processCueList puts non-VAST cues straight into preparedCues and resolves
 * each VAST cue by walking its packages: requestVastAtIndex picks a URL, requestVastUrl fetches
 * and converts the XML, and parseVastAds follows wrappers, selects a media file and appends the
 * result to preparedCues. One instance, kept on the service locator, holds this state, the current
 * VAST whose URLs the tracking helpers ping, a queue of poll votes and the OMSDK session fields
 * used by the static helpers.
 */
package app.config;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.helpers.json.JSONException;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.analytics.PlatformInitLogger;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.ConnectionType;
import app.network.ConnectionMonitor;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.api.response.CuesResponse;
import app.api.response.VoteResponse;
import app.config.features.FeatureToggles;
import app.config2.AppConfig;
import app.config2.RequestOptions;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import e.e.k.cue.MediaCue;
import e.e.k.cue.TrimmedMediaCue;
import app.content.model.cue.creative.CreativeAd;
import app.model.cue.poll.PollSubmission;
import app.helpers.json.JsonArray;
import app.helpers.json.JsonObject;
import app.helpers.json.XML;
import app.helpers.json.XMLTokener;
import app.network.NetworkUtils;
import app.playback.SessionState;
import app.playback.FreeToPlayState;
import app.progress.WatchProgress;
import app.startup.AppUtils;
import app.services.ServiceLocator;

import h.a.i0.g_2;
import h.a.j0.c2;
import h.a.j0.d0;
import h.a.j0.h2;
import h.a.j0.o2;
import h.a.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Random;
import timber.log.Timber;

/**
 * Implements ResponseListener2 so that sendTracking can pass this instance to fetch; onSuccess and
 * onError then only log, with code 103 marking tracking pings. VAST tag fetches use their own
 * anonymous listener instead.
 */
public class VastCueManager implements ApiProvider.ResponseListener2 {

    /**
     * Code given to fetch for VAST tag requests in requestVastUrl; those responses go to the
     * anonymous listener there, not to this class's onSuccess or onError.
     */
    private static final int REQUEST_CODE_VAST_REQUEST = 102;
    /**
     * Code that the class's own onSuccess and onError test for; sendTracking passes the same
     * value, 103, as a literal.
     */
    private static final int REQUEST_CODE_VAST_TRACKING = 103;

    /**
     * Starts as s.b and is replaced by setVastListener; onAdActivityResult swaps it for s.g(null)
     * after handling request code 101.
     */
    private s<VastListener> onVASTListener = s.b;
    /**
     * Replaced by loadCues with s.g(cueListener) before cues are requested; the notify paths read
     * its a field and call nothing when that is null.
     */
    private s<CueListener> onCuesListener = s.b;

    /**
     * Filled by applyCueData from the cues response; checkPreRoll hands it to processCueList once
     * and then clears it, which is how a later check learns the pre-roll is done.
     */
    private List<MediaCue> preRoll;
    /**
     * Keyed by position divided by ten, the same key that checkCues and hasMidRollAt compute, so a
     * key of 123 matches reported positions 1230 to 1239.
     */
    private Map<Long, List<MediaCue>> midRoll;
    /**
     * Cleared by onPostRollCuesReady once its expanded cues have been handed on, and by
     * handleAdResult code 0.
     */
    private List<MediaCue> postRoll;

    /**
     * Cues ready to play for the slot now being processed. processCueList replaces it with a new
     * list, parseVastAds appends each resolved or failed VAST cue, postPreparedCues compares its
     * size with the requested list and completeCues sets it to null.
     */
    private List<MediaCue> preparedCues;

    private int nextAdZone = 0;

    /**
     * VAST whose tracking URLs the static senders ping; set through setCurrentVAST, and set to
     * null by onAdActivityResult and completeCues.
     */
    private VAST currentVAST = null;

    /**
     * Item the pending cue request was made for; applyCueData reads it for the resume check and
     * then sets it back to null.
     */
    private ContentItem currentObjectForProcessingCues = null;

    /**
     * Slot flags set by applyCueData from whether each list has entries; checkPreRoll,
     * checkMidRollCues and onPostRollCuesReady clear them as slots finish, and handleAdResult code
     * 0 clears all three.
     */
    private boolean hasPreRoll = false;
    private boolean hasMidRoll = false;
    private boolean hasPostRoll = false;
    /**
     * Starts true so completeCues does nothing until applyCueData finds at least one slot with
     * cues and sets it false.
     */
    private boolean cuesCompleted = true;
    /**
     * False from loadCues until handleCuesResponse runs, which sets it true before parsing, so a
     * failed parse still counts as loaded.
     */
    private boolean isCuesLoaded = false;
    /**
     * Set by loadCues; when false, applyCueData drops the mid-roll and post-roll flags and only
     * the pre-roll can run.
     */
    private boolean isCuesForVideo = false;

    /**
     * Posts cue callbacks onto the main looper, so they run on the main thread whatever thread
     * calls processCueList or postPreparedCues.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last mid-roll key checked by checkCues; starting at -1 means the first position from 0
     * upward, even 0 giving key 0, differs from it and is checked.
     */
    private long playerPositionKey = -1L;

    /**
     * FIFO of votes; addPollSubmission adds at the tail and processPollSubmissions sends from the
     * head, one per call.
     */
    private Queue<PollSubmission> pollSubmissions = new LinkedList<>();

    public boolean playbackActive = false;

    // OMSDK
    public e.j.a.a.a.d.b omidAdSession = null;
    public e.j.a.a.a.d.a omidAdEvents = null;
    /**
     * sendCompleteTracking publishes the complete event through this field when it is set;
     * resetAdSession sets it and the two fields above back to null.
     */
    public e.j.a.a.a.d.m.b omidMediaAdSession = null;

    /* Singleton */
    public static VastCueManager getInstance() {
        // Created on the first call and kept on App.instance.locator, so the static helpers below
        // and all callers share one set of cue state for as long as that locator holds it.
        ServiceLocator locator = App.instance.locator;
        if (locator.vastCueManager == null) {
            locator.vastCueManager = new VastCueManager();
        }
        return locator.vastCueManager;
    }

    /**
     * Receives the cues ready for a slot; processCueList and postPreparedCues call it from a
     * mainHandler post.
     */
    public interface CuesPreparedCallback {
        void onCuesPrepared(List<MediaCue> cues);
    }

    /**
     * Has no methods of its own: wherever the code holds it as CueResultCallback and reports a
     * result, it casts it to CueResultHandler and calls onResult, so an object of another class
     * fails there with ClassCastException.
     */
    public interface CueResultCallback {
    }

    /**
     * Receiver for cue progress. The notify helpers, handleCuesResponse, applyCueData,
     * handleAdResult and onPostRollCuesReady reach it; some take it as an argument and others read
     * the listener held in onCuesListener.
     */
    public interface CueListener {
        void onCuesReady(List<MediaCue> cues);
        void onPreRollFinished();
        void onCuesFinished();
        void onCuesReset();
        void onCuesCleared();
        void onAdClicked(Intent data);
        /**
         * Does nothing by default, so implementers need not override it.
         */
        default void onCuesError() {
        }
        void onVastResult(boolean hasVast, List<MediaCue> cues);

        void onPlayableCues(List<MediaCue> cues);
    }

    /**
     * Has no methods; it is only held in onVASTListener.
     */
    public interface VastListener {
    }

    /**
     * Votes stay queued until processPollSubmissions sends them; nothing is sent here.
     */
    public void addPollSubmission(PollSubmission pollSubmission) {
        Timber.d("Add Poll Submissions");
        pollSubmissions.offer(pollSubmission);
        return;
    }

    /**
     * The argument is not compared with the held listener: whichever listener is held is replaced
     * by s.g(null).
     */
    public void clearCueListener(CueListener cueListener) {
        onCuesListener = s.g(null);
        return;
    }

    /**
     * Drops every queued vote without sending it.
     */
    public void clearPollSubmissions() {

        pollSubmissions.clear();
        return;
    }

    // sendCloseTracking
    public static void sendCloseTracking() {
        // Static so callers without the instance can send close pings; with no current VAST
        // nothing is sent, and sendTrackingUrls skips a null or empty list.
        if (getInstance().currentVAST != null) {
            sendTrackingUrls((getInstance().currentVAST).mCloseURLs, "Close");
        }
    }

    // sendCompleteTracking
    public static void sendCompleteTracking() {
        // Sends the current VAST's complete URLs first and then the OMSDK complete event, each on
        // its own: a missing VAST does not stop the OMSDK event, and a missing session does not
        // stop the pings.
        if (getInstance().currentVAST != null) {
            sendTrackingUrls((getInstance().currentVAST).mCompleteURLs, "Complete");
        }

        if (getInstance().omidMediaAdSession != null) {
            // An IllegalStateException from publishing is caught and ignored, so the caller
            // continues and only the OMSDK log line is skipped.
            try {
                e.j.a.a.a.d.m.b mediaEvents = getInstance().omidMediaAdSession;
                e.i.b.d.a.g(mediaEvents.a_4);
                e.j.a.a.a.j.a statePublisher = mediaEvents.a_4.e_4;
                e.j.a.a.a.e.g_2.a.a(statePublisher.f(), "complete", null);
                Timber.d("OMSDK - Complete");
            } catch (IllegalStateException e2) {
            }
        }
    }

    /**
     * Builds and sends one vote request to the vote endpoint. The response goes to
     * VoteResponseCallback; this method does not send the next queued vote.
     */
    public void sendPollVote(PollSubmission pollSubmission) {
        String str;
        Timber.d("Send Vote Request");
        String str2 = null;
        // The parent id and type come from the submission's item; without an item both stay null
        // and their parameters are left out.
        if (pollSubmission.getItem() != null) {
            str2 = pollSubmission.getItem().getResolvedId();
            str = pollSubmission.getItem().getParentType();
        } else {
            str = null;
        }
        String resolvedId = pollSubmission.getCue().getResolvedId();
        String resolvedId2 = pollSubmission.getChoice().getResolvedId();
        // The cue id and the choice id must both be non-empty, otherwise the vote is dropped
        // without a request; when called from processPollSubmissions it has already left the
        // queue.
        if (!TextUtils.isEmpty(resolvedId) && !TextUtils.isEmpty(resolvedId2)) {
            ApiProvider apiProvider = App.instance.services.apiClient;
            VoteResponseCallback voteResponseCallback = new VoteResponseCallback(this);
            ApiClient apiClient = (ApiClient) apiProvider;
            RequestOptions options = apiClient.endpoints.find("vote");
            ApiRequest createRequest = apiClient.client.createRequest(options);
            createRequest.params.put("id", String.valueOf(resolvedId));
            createRequest.params.put("choice_id", String.valueOf(resolvedId2));
            if (str2 != null) {
                 createRequest.params.put("parent_id", str2);
            }
            if (str != null) {
                createRequest.params.put("parent_type", str);
            }

            // add_messages=1 is sent only while the vote feature toggle is on.
            if (FeatureToggles.getInstance().isEnabled("vote")) {
                createRequest.params.put("add_messages", String.valueOf(1));
            }
            // prepareRequest runs on the request before execute, with the same endpoint name that
            // was used to look up its options.
            apiClient.prepareRequest("vote", createRequest);
            apiClient.client.execute(createRequest, new ResponseHandler<>(VoteResponse.class, voteResponseCallback));
            return;
        }
        return;
    }

    /**
     * Chooses the overlay icon for a video tile: lock when the user lacks permissions for the
     * video, play when no watch position is saved, resume otherwise, and then the empty drawable
     * under certain display settings.
     */
    public static void setAdButtonImage(Video models, ImageView imageView, boolean hide, boolean liveStream) {
        // Returns without touching the view when it has no context.
        if (imageView.getContext() == null) {
            return;
        }
        // Linear videos are hidden for users with premium access. No other branch here sets
        // visibility, so a view hidden by this branch stays hidden on later calls.
        if (models.isVideoType("linear") && FreeToPlayState.INSTANCE.hasPremiumAccess()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        final boolean isUnlocked = App.instance.locator.getPermissionManager().hasPermissionsFor(models);
        // A saved position of exactly 0 counts as not started, so the play icon is used instead of
        // resume.
        boolean isStartViewing = WatchProgress.getPositionMillis(models) == 0L;
        int buttonID = !isUnlocked ? R.drawable.button_lock : isStartViewing ? R.drawable.button_play : R.drawable.button_resume;
        s<AppConfig> observableSettings = ConfigurationLoader.observeSettings();
        boolean episodeDetailView = observableSettings.e(AppConfig::isEpisodeDetailViewEnabled).i(Boolean.FALSE);
        boolean videoDetailView = observableSettings.e(AppConfig::isVideoDetailViewEnabled).i(Boolean.FALSE);
        boolean expandedDisplay = ConfigurationLoader.observeDisplaySettings().e(DisplayMapper.INSTANCE).i(Boolean.FALSE);
        boolean hideOverlaysOnHome = observableSettings.e(AppConfig::isHideOverlaysOnHome).i(Boolean.FALSE);

        // True when hide is false, or when the episode detail view is on for an item that is not
        // live. Example: hide true, liveStream false and episode detail view on give true; hide
        // true with liveStream true gives false.
        boolean hideButton = !hide || (episodeDetailView && !liveStream);

        // Any one of the three display settings, together with hideButton, swaps the chosen icon
        // for the empty drawable; the lock icon is swapped too.
        if ((videoDetailView || expandedDisplay || hideOverlaysOnHome) && hideButton) {
            buttonID = R.drawable.empty;
        }
        imageView.setImageResource(buttonID);
    }

    // sendTrackingUrls
    public static void sendTrackingUrls(ArrayList<String> arrayList, String str) {
        if (arrayList != null && arrayList.size() > 0) {
            getInstance().sendTracking(arrayList, str);
        }
        return;
    }

    /**
     * A null video gives false. Otherwise the current playback item goes through SessionItemMapper
     * and ItemFilter, is reduced to its resolved id and is tested with VideoIdMatcher built from
     * the given video; the result of d() is returned.
     */
    public static boolean hasCueAd(Video models) {

        if (models == null) {
            return false;
        }
        return App.instance.locator.getPlaybackHolder().currentItemSingle().e(SessionItemMapper.INSTANCE).a(ItemFilter.INSTANCE).e(ContentItem::getResolvedId).a(new VideoIdMatcher(models)).d();
    }

    // handleCuesResponse
    public static void handleCuesResponse(VastCueManager vastCueManager, PlaylistResponse playlistResponse) {
        Objects.requireNonNull(vastCueManager);
        Timber.d("onCuesLoaded");
        // Set before parsing, so isCuesLoaded is true even when getData throws.
        vastCueManager.isCuesLoaded = true;

        try {
            CuesResponse cuesResponse = (CuesResponse) playlistResponse.getData();
            Timber.d("processCues");
            CuesProcessor cuesProcessor = new CuesProcessor(vastCueManager, cuesResponse);
            CueListener listener = vastCueManager.onCuesListener.a;
            if (listener != null) {
                cuesProcessor.accept(listener);
            }
        } catch (DataRequestException e) {
            // A DataRequestException from getData is only logged; the completed notifier below
            // still runs.
            Timber.e(e);
        }

        CuesCompletedNotifier completedNotifier = new CuesCompletedNotifier(vastCueManager);
        CueListener listener = vastCueManager.onCuesListener.a;
        if (listener != null) {
            completedNotifier.accept(listener);
        }
    }

    /**
     * Requests the cues for one content item. Without a network the held listener gets
     * PreRollDoneAction at once and nothing is requested. If the locator's API client is missing
     * or not connected, nothing is sent and no listener is told, so the caller gets no callback.
     */
    public static void requestCues(VastCueManager vastCueManager, ContentItem contentItem) {
        Objects.requireNonNull(vastCueManager);
        if (!NetworkUtils.isNetworkAvailable()) {
            s<CueListener> observable = vastCueManager.onCuesListener;
            if (observable != null) {
                CueListener listener = observable.a;
                if (listener != null) {
                    PreRollDoneAction.INSTANCE.accept(listener);
                }
            }
            return;
        }
        // Stored before the request so applyCueData can run its resume check against this item;
        // the offline path above leaves it unchanged.
        vastCueManager.currentObjectForProcessingCues = contentItem;
        ServiceLocator locator = App.instance.locator;
        if (locator != null) {
            ApiProvider apiProvider = locator.apiClient;
            if (apiProvider != null && ((ApiClient) apiProvider).isConnected()) {
                ApiProvider apiProvider2 = App.instance.services.apiClient;
                // The item's id, not its resolved id, goes into the id parameter.
                String id = contentItem.getId();
                PlaylistCallback playlistCallback = response -> handleCuesResponse(vastCueManager, response);

                ApiClient apiClient = (ApiClient) apiProvider2;
                RequestOptions options = apiClient.endpoints.find("get_cues");
                ApiRequest createRequest = apiClient.client.createRequest(options);
                createRequest.params.put("id", String.valueOf(id));
                // debug=1 is added only for users with an active subscription.
                if (SessionState.hasActiveSubscription()) {
                    createRequest.params.put("debug", "1");
                }
                s<AppConfig> settings = ConfigurationLoader.observeSettings();
                boolean booleanValue = settings.e(AppConfig::isVastEnabled).i(Boolean.FALSE);
                // supports_vast_url=1 is added only while VAST is enabled in the settings.
                if (booleanValue) {
                    createRequest.params.put("supports_vast_url", "1");
                }
                boolean booleanValue2 = settings.e(AppConfig::isAgeGateEnabled).i(Boolean.FALSE);
                // With the age gate off, a PlatformInitLogger is created once on the locator;
                // creating it requires lifecycleHub to be non-null, and a null hub throws before
                // the request is sent.
                if (!booleanValue2) {
                    ServiceLocator lc = App.instance.locator;

                    if (lc.platformInitLogger == null) {
                        Objects.requireNonNull(lc.lifecycleHub);
                        lc.platformInitLogger = new PlatformInitLogger();
                    }

                    Objects.requireNonNull(lc.platformInitLogger);
                }

                AppUtils.counter.intValue();

                // The response is parsed as CuesResponse and passed to handleCuesResponse through
                // playlistCallback.
                ResponseHandler callback = new ResponseHandler<>(CuesResponse.class, playlistCallback);
                apiClient.prepareRequest("get_cues", createRequest);
                apiClient.client.execute(createRequest, callback);
            }
        }
    }

    /**
     * Used as the CuesPreparedCallback for mid-roll lists in checkMidRollCues; the notifier
     * carrying the list runs only when a listener is held.
     */
    public void notifyMidRollCues(List<MediaCue> list) {
        MidRollNotifier notifier = new MidRollNotifier(this, list);
        CueListener listener = this.onCuesListener.a;
        if (listener != null) {
            notifier.accept(listener);
        }
    }

    /**
     * Expands VAST cues into one cue per ad. With any result, the given listener receives them and
     * the post-roll is cleared and flagged off, so the next checkPostRoll reports finished. With
     * none, the held listener, not the argument, gets CuesFinishedAction.
     */
    public void onPostRollCuesReady(List<MediaCue> list, CueListener cueListener) {
        List<MediaCue> expandCueVasts = expandCueVasts(list);
        if (!expandCueVasts.isEmpty()) {
            cueListener.onCuesReady(expandCueVasts);
            this.postRoll.clear();
            this.hasPostRoll = false;
            return;
        }
        CueListener listener = this.onCuesListener.a;
        if (listener != null) {
            CuesFinishedAction.INSTANCE.accept(listener);
        }
    }

    /**
     * Callback for post-roll lists from checkPostRoll; runs PostRollNotifier on the held listener
     * when there is one.
     */
    public void notifyPostRollCues(List<MediaCue> list) {
        PostRollNotifier notifier = new PostRollNotifier(this, list);
        CueListener listener = this.onCuesListener.a;
        if (listener != null) {
            notifier.accept(listener);
        }
    }

    /**
     * Callback for pre-roll lists from checkPreRoll; runs PreRollNotifier on the held listener
     * when there is one.
     */
    public void notifyPreRollCues(List<MediaCue> list) {
        PreRollNotifier notifier = new PreRollNotifier(this, list);
        CueListener listener = this.onCuesListener.a;
        if (listener != null) {
            notifier.accept(listener);
        }
    }

    /**
     * Tells the given listener the pre-roll is over when none was scheduled; with a pre-roll it
     * does nothing.
     */
    public void notifyIfNoPreRoll(CueListener cueListener) {
        if (!hasPreRoll) {
            cueListener.onPreRollFinished();
        }
    }

    /**
     * Maps an ad screen result to listener calls. Code 0 drops all remaining slots, sends close
     * pings and resets; code 1 sends click pings and then forwards the intent; code 2 finishes;
     * other codes are ignored.
     */
    public void handleAdResult(int requestCode, Intent data, CueListener listener) {
        switch (requestCode) {
            case 0:
                // The null checks are needed because the slot fields are only set once
                // applyCueData has run.
                if (preRoll != null) {
                    preRoll.clear();
                }
                if (midRoll != null) {
                    midRoll.clear();
                }
                if (postRoll != null) {
                    postRoll.clear();
                }
                hasPreRoll = false;
                hasMidRoll = false;
                hasPostRoll = false;
                sendCloseTracking();
                listener.onCuesReset();
                return;
            case 1:
                // mClickThroughURLs holds the ClickTracking URLs that parseVastAds collected, so
                // these are the click pings; the ClickThrough address itself is not fetched here.
                if (getInstance().currentVAST != null) {
                    sendTrackingUrls((getInstance().currentVAST).mClickThroughURLs, "Click");
                }
                listener.onAdClicked(data);
                return;
            case 2:
                listener.onCuesFinished();
                return;
            default:
                return;
        }
    }

    /**
     * Posts to the main thread and reads preparedCues when the post runs, not when it is made. If
     * preparedCues is null or empty the callback gets list; if it has entries, the callback gets
     * preparedCues only when it holds at least list.size() of them. Example: a list of three cues
     * with two prepared calls nothing from this post.
     */
    public void postPreparedCues(List<MediaCue> list, CuesPreparedCallback cuesPreparedCallback, boolean z2) {
        this.mainHandler.post(() -> {
            List<MediaCue> list2 = this.preparedCues;
            if (list2 != null && !list2.isEmpty()) {
                List<MediaCue> list3 = this.preparedCues;
                if (list3 != null && list3.size() >= list.size()) {
                    cuesPreparedCallback.onCuesPrepared(this.preparedCues);
                }
            } else {
                cuesPreparedCallback.onCuesPrepared(list);
            }
        });
        return;
    }

    /**
     * Loads one cues response into the slot fields and flags, then starts the pre-roll check; an
     * empty response finishes at once without touching the slots.
     */
    public void applyCueData(CuesResponse cuesResponse, CueListener cueListener) {
        if (cuesResponse.isEmpty()) {
            cueListener.onCuesFinished();
            return;
        }
        CuesResponse.CuesData data = cuesResponse.getData();
        this.preRoll = data.getPreRoll();
        this.midRoll = data.getMidRoll();
        this.postRoll = data.getPostRoll();
        this.hasPreRoll = !data.getPreRoll().isEmpty();
        this.hasMidRoll = data.hasMidRoll();
        this.hasPostRoll = !data.getPostRoll().isEmpty();
        // With skip-pre-roll-on-resume enabled, a video that already has a saved position above 0
        // loses its pre-roll. The cast to Video relies on the VIDEO check just before it.
        if (ConfigurationLoader.observeSettings().e(AppConfig::isAdsSkipPrerollOnResume).i(Boolean.FALSE)) {
            if (ContentType.VIDEO.matchesContent(this.currentObjectForProcessingCues) && WatchProgress.getPositionMillis((Video) this.currentObjectForProcessingCues) > 0L) {
                this.preRoll.clear();
                this.hasPreRoll = false;
            }
        }
        // Cleared once used; requestCues sets it again for the next request.
        this.currentObjectForProcessingCues = null;
        // For items that are not videos only the pre-roll flag survives; the midRoll and postRoll
        // fields keep their contents, so getCueStream and getMidRollAds still return them.
        if (!this.isCuesForVideo) {
            this.hasMidRoll = false;
            this.hasPostRoll = false;
        }
        // Completed only when all three flags are false. Example: empty pre-roll, a mid-roll at
        // key 120 and an item that is not a video: hasMidRoll was cleared above, so cuesCompleted
        // is true and the listener hears the cues are finished.
        boolean z = true;
        if (this.hasPreRoll || this.hasMidRoll || this.hasPostRoll) {
            z = false;
        }
        this.cuesCompleted = z;
        if (z) {
            cueListener.onCuesFinished();
            return;
        }
        // At least one slot is present; the pre-roll check either prepares it or, when there is
        // none, leaves the later slots to checkCues.
        getInstance().checkPreRoll();
    }

    /**
     * Starts a cue load for the current playback item. The listener is installed before the
     * request so the response can reach it, and z2 marks whether the item is a video. With no
     * current item nothing is requested and the listener hears nothing.
     */
    public void loadCues(CueListener cueListener, boolean z2) {
        Timber.d("loadCues");
        this.isCuesLoaded = false;
        this.isCuesForVideo = z2;
        this.onCuesListener = s.g(cueListener);
        Object obj = App.instance.locator.getPlaybackHolder().currentItemSingle().a;
        if (obj != null) {
            requestCues(this, (ContentItem) obj);
        }
    }

    /**
     * Starts resolving a VAST cue from package i2, cast to CreativeAd. A null package or one
     * without a VAST URL is skipped by recursing to the next index, and running out calls
     * onResult(false). Example: packages A without a URL and B with one: index 0 recurses to 1 and
     * B's URL is requested. i2 must be below the package count, since get runs before any check.
     */
    public final void requestVastAtIndex(String str, MediaCue mediaCue, int i2, CueResultCallback cueResultCallback) {
        List<ContentItem> creatives = mediaCue.getPackages();
        CreativeAd cb = (CreativeAd) creatives.get(i2);
        if (cb == null || cb.getPingbackConfig().getVastUrl() == null) {
            int i3 = i2 + 1;
            if (i3 < creatives.size()) {
                requestVastAtIndex(str, mediaCue, i3, cueResultCallback);
            } else {
                ((CueResultHandler) cueResultCallback).onResult(false);
            }
            return;
        }
        String vastUrl = cb.getPingbackConfig().getVastUrl();
        if (Build.VERSION.SDK_INT >= 26 && vastUrl != null && vastUrl.length() > 0 && vastUrl.indexOf("http://") > -1) {
            vastUrl = vastUrl.replace("http://", "https://");
        }
        // AppUtils.counter also chooses the URL: at 1 or below the package URL is kept, at 2 a
        // built URL with a cache value is used, at 3 one fixed URL, and above 3 another fixed URL.
        if (AppUtils.counter.intValue() <= 3) {
            if (AppUtils.counter.intValue() > 2) {
                vastUrl = "https://search.spotxchange.com/vast/3.0/79391?VPI=MP4&VPAID=0&content_page_url=spotx.tv&pod%5Bsize%5D=3&pod%5Bmax_ad_dur%5D=36";
            } else if (AppUtils.counter.intValue() > 1) {
                // The cache value is the seconds timestamp followed by a random number from 0 to
                // 999, joined as text: timestamp 1000 with random 42 gives 100042.
                long timestamp = System.currentTimeMillis() / 1000L;
                Random rand = new Random();
                int n2 = rand.nextInt(1000);
                vastUrl = "https://search.spotxchange.com/vast/2.0/CHANNEL_ID?VPI=MP4&app[name]=ExampleApp&app[domain]=app.example&app[bundle]=com.example.app&cb=" + String.valueOf(timestamp) + String.valueOf(n2);
            }
        } else {
            vastUrl = "https://search.spotxchange.com/vast/2.0/12345?VPI=MP4";
        }
        // The same package index is passed on, so a failed request moves to the package after it.
        requestVastUrl(str, vastUrl, mediaCue, i2, cueResultCallback);
    }

    /**
     * Only request code 101 runs AdActivityNotifier on the held listener and replaces
     * onVASTListener with s.g(null); currentVAST is cleared for any request code, so tracking
     * pings stop after any activity result.
     */
    public void onAdActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            AdActivityNotifier notifier = new AdActivityNotifier(this, resultCode, data);
            CueListener listener = this.onCuesListener.a;
            if (listener != null) {
                notifier.accept(listener);
            }
            getInstance().onVASTListener = s.g(null);
        }
        this.currentVAST = null;
    }

    /**
     * Prepares one slot's cue list for playback. Non-VAST cues, nulls included, go straight into a
     * fresh preparedCues, and each VAST cue starts its own package walk with a new
     * CueResultHandler sharing list2 and the callback. With no VAST cue the callback gets
     * preparedCues on the main thread; otherwise this method posts nothing and leaves delivery to
     * those handlers.
     */
    public final void processCueList(String str, List<MediaCue> list, CuesPreparedCallback cuesPreparedCallback) {
        // A null or empty list is posted back to the callback as is, still on the main thread, and
        // preparedCues is left untouched.
        if (list == null || list.isEmpty()) {
            this.mainHandler.post(() -> {
                cuesPreparedCallback.onCuesPrepared(list);
            });
            return;
        }
        // Works on a copy: checkPreRoll clears preRoll right after this call returns, and the copy
        // keeps that clear from reaching the list read here.
        o2 source = e.p.a.a.i_2.F0(new ArrayList<>(list));
        o2 filtered = ((c2) source).a(CueMapper.INSTANCE);
        o2 mapped = ((c2) filtered).D(CueFilter.INSTANCE);
        // list2 is the result of the CueMapper and CueFilter stages collected with d0.c(); the
        // loop and the handlers use it, not the caller's list.
        List<MediaCue> list2 = (List<MediaCue>) ((c2) mapped).f(d0.c());
        this.preparedCues = new ArrayList<>();
        boolean z = false;
        for (MediaCue mediaCue : list2) {
            if (mediaCue == null || !mediaCue.isVast()) {
                List<MediaCue> list3 = this.preparedCues;
                if (list3 != null) {
                    list3.add(mediaCue);
                }
            } else {
                z = true;
                CueResultHandler cueResultHandler = new CueResultHandler(this, list2, cuesPreparedCallback);
                // A VAST cue without packages has nothing to request, so its handler gets
                // onResult(false) at once.
                if (!mediaCue.getPackages().isEmpty()) {
                    requestVastAtIndex(str, mediaCue, 0, cueResultHandler);
                } else {
                    cueResultHandler.onResult(false);
                }
            }
        }
        if (!z) {
            this.mainHandler.post(() -> {
                cuesPreparedCallback.onCuesPrepared(this.preparedCues);
            });
        }
    }

    /**
     * Hands the pingback key, the success flag and the ad summaries to VastResultNotifier for the
     * current playback item; with no current item nothing is reported.
     */
    public final void reportVastResult(String str, boolean z, List<HashMap<String, Object>> list) {
        s session = App.instance.locator.getPlaybackHolder().currentItemSingle();
        VastResultNotifier notifier = new VastResultNotifier(str, z, list);
        Object item = session.a;
        if (item != null) {
            notifier.accept(item);
        }
    }

    /**
     * Fetches one VAST document with request code 102. Errors, a missing URL or a missing API
     * client move on to the next package, as does a parse that yields null; a wrapper restarts
     * this method on its inner URL with the same package index.
     */
    public final void requestVastUrl(final String position, String vastUrl, final MediaCue cue, final int cueIndex, final CueResultCallback cueResultCallback) {
        ApiProvider apiProvider;
        // Logging depends on AppUtils.counter being above 0.
        if (AppUtils.counter.intValue() > 0) {
            Timber.tag("VAST").d("Request VAST from URL: %s", vastUrl);
        }
        if (vastUrl == null || (apiProvider = App.instance.services.apiClient) == null) {
            tryNextVastUrl(position, cue, cueResultCallback, cueIndex + 1);
            return;
        }
        ApiProvider.ResponseListener2 responseListener2 = new ApiProvider.ResponseListener2() {

            @Override
            public void onError(int code, String message, String json) {
                Timber.tag("VAST").w("RECEIVED ERROR: %s - %s", message, json);
                VastCueManager.this.tryNextVastUrl(position, cue, cueResultCallback, cueIndex + 1);
            }

            @Override
            public void onSuccess(int i2, String json) {
                Timber.tag("VAST").d("RECEIVED RESPONSE: %s", json);
                try {
                    Character specialChar = XML.SPECIAL_CHAR;
                    JsonObject parsedXML = new JsonObject();
                    XMLTokener tokener = new XMLTokener(json);
                    // Convert the XML response element by element into a JsonObject
                    while (true) {
                        tokener.next();
                        boolean more;
                        if (tokener.end()) {
                            more = false;
                        } else {
                            tokener.back();
                            more = true;
                        }
                        // Stops when the input is used up or no further '<' is found; back()
                        // undoes the next() probe so the parser sees the character it consumed.
                        if (!more || !tokener.skipPast("<")) {
                            break;
                        }
                        XML.parse(tokener, parsedXML, null, false);
                    }
                    Timber.tag("VAST").d("JSON: %s", parsedXML);
                    // A top-level VAST element is unwrapped so parseVastAds sees Ad directly;
                    // without one the whole document is passed.
                    if (parsedXML.entries.containsKey("VAST")) {
                        parsedXML = (JsonObject) parsedXML.get("VAST");
                    }
                    List vastList = VastCueManager.parseVastAds(VastCueManager.this, position, parsedXML, cue, cueIndex, cueResultCallback);
                    // Null means no inline ad or an index beyond the packages; parseVastAds has
                    // already reported it and added the cue to preparedCues before this next try.
                    if (vastList == null) {
                        VastCueManager.this.tryNextVastUrl(position, cue, cueResultCallback, cueIndex + 1);
                    } else if (vastList.size() > 0 && vastList.get(0) != null && ((VAST) vastList.get(0)).mWrapperURL != null) {
                        // Only the first entry's wrapper URL is followed. It is cleared on the
                        // VAST object before the list is stored on the cue, and the inner document
                        // is requested with the same package index.
                        String wrapperURL = ((VAST) vastList.get(0)).mWrapperURL;
                        ((VAST) vastList.get(0)).mWrapperURL = null;
                        cue.setVastAds(vastList);
                        VastCueManager.this.requestVastUrl(position, wrapperURL, cue, cueIndex, cueResultCallback);
                    }
                } catch (JSONException e2) {
                    // A JSONException ends the walk with onResult(false); later packages are not
                    // tried.
                    Timber.tag("VAST").e("JSON EXCEPTION: %s", e2.getMessage());
                    ((CueResultHandler) cueResultCallback).onResult(false);
                    e2.printStackTrace();
                }
            }
        };
        ApiClient apiClient = (ApiClient) apiProvider;
        apiClient.fetch(REQUEST_CODE_VAST_REQUEST, vastUrl, responseListener2);
    }

    /**
     * Must hold the VAST now playing for sendCloseTracking, sendCompleteTracking and the click
     * pings to send anything.
     */
    public void setCurrentVAST(VAST vast) {
        this.currentVAST = vast;
        return;
    }

    /**
     * Stored only; onAdActivityResult replaces it for request code 101.
     */
    public void setVastListener(VastListener vastListener) {
        this.onVASTListener = s.g(vastListener);

        return;
    }

    /**
     * Ends the whole cue session once: the cuesCompleted guard makes repeat calls return at once
     * until applyCueData sets it false again. preparedCues and currentVAST both end up null before
     * the held listener gets CuesFinishedAction.
     */
    public final void completeCues() {
        if (cuesCompleted) {
            return;
        }
        cuesCompleted = true;
        preparedCues = null;
        int i2 = 0;
        VAST vast = currentVAST;
        if (vast != null) {
            i2 = vast.mSeek;
            currentVAST = null;
        }
        VAST vast2 = new VAST();
        currentVAST = vast2;
        vast2.mSeek = i2;
        currentVAST = null;
        CueListener listener = onCuesListener.a;
        if (listener != null) {
            CuesFinishedAction.INSTANCE.accept(listener);
        }
    }

    /**
     * Receives failures of the tracking pings sent by sendTracking; each error is logged and none
     * is retried.
     */
    @Override
    public void onError(int i2, String str, String str2) {
        Timber.tag("VAST").e("RECEIVED ERROR: %s - %s", str, str2);
        if (i2 == REQUEST_CODE_VAST_TRACKING) {
            Timber.tag("VAST").e("TRACKING FAILED: " + str2);
        }
    }

    /**
     * Only logs successful tracking pings; other request codes are ignored.
     */
    @Override
    public void onSuccess(int i2, String str) {
        if (i2 == REQUEST_CODE_VAST_TRACKING) {
            Timber.tag("VAST").d("TRACKING SUCCESSFUL");
        }
    }

    /**
     * Turns one parsed VAST document for package i2 into VAST objects. Index out of range: the cue
     * gets a placeholder VAST, joins preparedCues and null is returned. A Wrapper: its VAST is
     * returned with no callback, for requestVastUrl to follow. No usable inline ad: failure is
     * reported, a blank VAST is stored and null returned. Otherwise the ads are reported and
     * stored on the cue, the cue joins preparedCues and onResult(true) is called.
     */
    public static List parseVastAds(VastCueManager vastCueManager, String mPosition, JsonObject jSONObject, MediaCue pingbackItem, int i2, CueResultCallback cueResultCallback) {
        Objects.requireNonNull(vastCueManager);
        if (pingbackItem.getPackages() != null && i2 < pingbackItem.getPackages().size()) {
            ArrayList<VAST> vastArr = new ArrayList<>();
            Boolean isWrapper = Boolean.FALSE;
            CreativeAd mediaCue2 = (CreativeAd) pingbackItem.getPackages().get(i2);
            Timber.tag("VAST").d("DICT: %s", jSONObject);
            Boolean hasInlineAd;
            // Ad may be one object or an array; anything but a non-empty array is wrapped in a
            // one-element array, so an empty array becomes one entry that is not a JsonObject and
            // is skipped.
            if (jSONObject.entries.containsKey("Ad")) {
                Object obj = jSONObject.get("Ad");
                new ArrayList<>();
                JsonArray jSONArray;
                if (!(obj instanceof JsonArray) || (jSONArray = (JsonArray) obj).size() <= 0) {
                    jSONArray = new JsonArray();
                    jSONArray.items.add(obj);
                }
                hasInlineAd = isWrapper;
                for (int i5 = 0; i5 < jSONArray.size(); i5++) {
                    Object obj2 = jSONArray.get(i5);
                    VAST dataObject = new VAST();
                    // Rounded here, while the out-of-range path below truncates: a seek of 12.6
                    // seconds gives 13 here and 12 there.
                    dataObject.mSeek = Math.round(pingbackItem.getSeekSeconds());
                    dataObject.mPosition = mPosition;
                    boolean isObject = obj2 instanceof JsonObject;
                    JsonObject jSONObject3;
                    // Only entries with InLine are parsed in full; other objects are checked for a
                    // Wrapper below.
                    if (isObject && (jSONObject3 = (JsonObject) obj2).entries.containsKey("InLine")) {
                        JsonObject jSONObject7 = (JsonObject) jSONObject3.get("InLine");
                        vastCueManager.parseVastTrackingEvents(jSONObject7, dataObject);
                        if (jSONObject7.entries.containsKey("AdTitle") && (jSONObject7.get("AdTitle") instanceof String)) {
                            dataObject.mAdTitle = (String) jSONObject7.get("AdTitle");
                        }
                        JsonObject jSONObject2;
                        // The linear creative comes from Creatives.Creative when it is one object
                        // with Linear, else from the first element of a Creative array, else from
                        // a Video object; only the first creative of an array is looked at.
                        linear: {
                            if (jSONObject7.entries.containsKey("Creatives") && jSONObject7.get("Creatives") instanceof JsonObject && ((JsonObject) jSONObject7.get("Creatives")).entries.containsKey("Creative") && (((JsonObject) jSONObject7.get("Creatives")).get("Creative") instanceof JsonObject) && ((JsonObject) ((JsonObject) jSONObject7.get("Creatives")).get("Creative")).entries.containsKey("Linear")) {
                                jSONObject2 = (JsonObject) ((JsonObject) ((JsonObject) jSONObject7.get("Creatives")).get("Creative")).get("Linear");
                            } else {
                                if (jSONObject7.entries.containsKey("Creatives") && jSONObject7.get("Creatives") instanceof JsonObject && ((JsonObject) jSONObject7.get("Creatives")).entries.containsKey("Creative") && (((JsonObject) jSONObject7.get("Creatives")).get("Creative") instanceof JsonArray) && ((JsonArray) ((JsonObject) jSONObject7.get("Creatives")).get("Creative")).size() > 0) {
                                    ((JsonArray) ((JsonObject) jSONObject7.get("Creatives")).get("Creative")).get(0);
                                    if ((((JsonArray) ((JsonObject) jSONObject7.get("Creatives")).get("Creative")).get(0) instanceof JsonObject) && ((JsonObject) ((JsonArray) ((JsonObject) jSONObject7.get("Creatives")).get("Creative")).get(0)).entries.containsKey("Linear")) {
                                        jSONObject2 = (JsonObject) ((JsonObject) ((JsonArray) ((JsonObject) jSONObject7.get("Creatives")).get("Creative")).get(0)).get("Linear");
                                        break linear;
                                    }
                                }
                                if (jSONObject7.entries.containsKey("Video") && (jSONObject7.get("Video") instanceof JsonObject)) {
                                    jSONObject2 = (JsonObject) jSONObject7.get("Video");
                                } else {
                                    jSONObject2 = null;
                                }
                            }
                        }
                        // Without a linear part the ad is not added.
                        if (jSONObject2 != null) {
                            if (jSONObject2.entries.containsKey("Duration") && (jSONObject2.get("Duration") instanceof String)) {
                                dataObject.mDuration = (String) jSONObject2.get("Duration");
                            }
                            // ClickThrough may be an object whose URL holds __cdata, or a plain
                            // string; ClickTracking is read only as a non-empty string and feeds
                            // the click pings.
                            if (jSONObject2.entries.containsKey("VideoClicks") && jSONObject2.get("VideoClicks") instanceof JsonObject && ((JsonObject) jSONObject2.get("VideoClicks")).entries.containsKey("ClickThrough")) {
                                Object obj3 = ((JsonObject) jSONObject2.get("VideoClicks")).get("ClickThrough");
                                if (obj3 instanceof JsonObject) {
                                    JsonObject jSONObject8 = (JsonObject) obj3;
                                    if (jSONObject8.entries.containsKey("URL") && jSONObject8.get("URL") instanceof JsonObject && ((JsonObject) jSONObject8.get("URL")).entries.containsKey("__cdata")) {
                                        dataObject.mClickUrl = (String) ((JsonObject) jSONObject8.get("URL")).get("__cdata");
                                    }
                                } else if (obj3 instanceof String) {
                                    dataObject.mClickUrl = (String) obj3;
                                }
                                if (((JsonObject) jSONObject2.get("VideoClicks")).entries.containsKey("ClickTracking")) {
                                    Object obj4 = ((JsonObject) jSONObject2.get("VideoClicks")).get("ClickTracking");
                                    if (obj4 instanceof String) {
                                        String str6 = (String) obj4;
                                        if (str6.length() > 0) {
                                            dataObject.mClickThroughURLs.add(str6);
                                        }
                                    }
                                }
                            }
                            JsonArray jSONArray2;
                            // MediaFile may be an array or a single object, which is wrapped;
                            // anything else leaves jSONArray2 null and the loops below do nothing.
                            if (jSONObject2.entries.containsKey("MediaFiles") && jSONObject2.get("MediaFiles") instanceof JsonObject && ((JsonObject) jSONObject2.get("MediaFiles")).entries.containsKey("MediaFile") && (((JsonObject) jSONObject2.get("MediaFiles")).get("MediaFile") instanceof JsonArray) && ((JsonArray) ((JsonObject) jSONObject2.get("MediaFiles")).get("MediaFile")).size() > 0) {
                                jSONArray2 = (JsonArray) ((JsonObject) jSONObject2.get("MediaFiles")).get("MediaFile");
                            } else if (jSONObject2.entries.containsKey("MediaFiles") && jSONObject2.get("MediaFiles") instanceof JsonObject && ((JsonObject) jSONObject2.get("MediaFiles")).entries.containsKey("MediaFile") && (((JsonObject) jSONObject2.get("MediaFiles")).get("MediaFile") instanceof JsonObject)) {
                                JsonArray jSONArray3 = new JsonArray();
                                Object obj5 = ((JsonObject) jSONObject2.get("MediaFiles")).get("MediaFile");
                                jSONArray3.items.add(obj5);
                                jSONArray2 = jSONArray3;
                            } else {
                                jSONArray2 = null;
                            }
                            // Pick the highest MP4 bitrate under the limit (HLS always matches); a second pass raises the limit
                            int bestBitrate = 0;
                            // The limit is 1500 on cellular and 2500 otherwise, then 5000 on the
                            // second pass. Example on cellular with MP4 files at 2000 and 3000:
                            // pass one takes neither, pass two takes 2000 and then 3000, since
                            // each pick must beat the previous one and bestBitrate carries over
                            // between passes.
                            int i6 = (((ConnectionMonitor) App.instance.locator.connectivity).type == ConnectionType.CELLULAR) ? 1500 : 2500;
                            int found = 0;
                            for (int i8 = 0; i8 < 2; i8++) {
                                for (int i9 = 0; jSONArray2 != null && i9 < jSONArray2.size(); i9++) {
                                    jSONArray2.get(i9);
                                    // An entry counts only if it has a URL-like key and a type
                                    // key.
                                    if ((jSONArray2.get(i9) instanceof JsonObject) && (((JsonObject) jSONArray2.get(i9)).entries.containsKey("__cdata") || ((JsonObject) jSONArray2.get(i9)).entries.containsKey("__text") || ((JsonObject) jSONArray2.get(i9)).entries.containsKey("URL") || ((JsonObject) jSONArray2.get(i9)).entries.containsKey("content")) && (((JsonObject) jSONArray2.get(i9)).entries.containsKey("_type") || ((JsonObject) jSONArray2.get(i9)).entries.containsKey("type"))) {
                                        String str3;
                                        // URL wins over content, then __cdata, then __text.
                                        if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("URL")) {
                                            str3 = (String) ((JsonObject) jSONArray2.get(i9)).get("URL");
                                        } else if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("content")) {
                                            str3 = (String) ((JsonObject) jSONArray2.get(i9)).get("content");
                                        } else if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("__cdata")) {
                                            str3 = (String) ((JsonObject) jSONArray2.get(i9)).get("__cdata");
                                        } else {
                                            str3 = ((JsonObject) jSONArray2.get(i9)).entries.containsKey("__text") ? (String) ((JsonObject) jSONArray2.get(i9)).get("__text") : null;
                                        }
                                        String str2 = "";
                                        String str4;
                                        if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("_type")) {
                                            str4 = (String) ((JsonObject) jSONArray2.get(i9)).get("_type");
                                        } else {
                                            str4 = ((JsonObject) jSONArray2.get(i9)).entries.containsKey("type") ? (String) ((JsonObject) jSONArray2.get(i9)).get("type") : "";
                                        }
                                        String str;
                                        // The bitrate defaults to 1200 when missing or empty.
                                        if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("_bitrate")) {
                                            str = String.valueOf(((JsonObject) jSONArray2.get(i9)).get("_bitrate"));
                                            if (str.length() <= 0) {
                                                str = "1200";
                                            }
                                        } else if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("bitrate")) {
                                            str = String.valueOf(((JsonObject) jSONArray2.get(i9)).get("bitrate"));
                                            if (str.length() <= 0) {
                                                str = "1200";
                                            }
                                        } else {
                                            str = "1200";
                                        }
                                        if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("_delivery")) {
                                            str2 = (String) ((JsonObject) jSONArray2.get(i9)).get("_delivery");
                                        } else if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("delivery")) {
                                            str2 = (String) ((JsonObject) jSONArray2.get(i9)).get("delivery");
                                        }
                                        // An HLS type sets both the current and the best bitrate
                                        // to 1000, so it always replaces the earlier pick and a
                                        // later MP4 file must exceed 1000 to replace it.
                                        if (str4.toLowerCase().contains("x-mpegurl")) {
                                            bestBitrate = 1000;
                                            str = "1000";
                                        }
                                        Timber.tag("VAST").d("Bitrate: %s", str);
                                        Timber.tag("VAST").d("Type: %s", str4);
                                        // The length check keeps values of nine or more characters
                                        // away from parseInt, where they could leave the int
                                        // range.
                                        if ((str4.toLowerCase().contains("mp4") && str.length() < 9 && Integer.parseInt(str) > bestBitrate && Integer.parseInt(str) <= i6) || str4.toLowerCase().contains("x-mpegurl")) {
                                            try {
                                                bestBitrate = Integer.parseInt(str);
                                                dataObject.mCreativeURL = str3;
                                                dataObject.mDelivery = str2;
                                                if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("_width")) {
                                                    dataObject.mVideoWidth = String.valueOf(((JsonObject) jSONArray2.get(i9)).get("_width"));
                                                } else if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("width")) {
                                                    dataObject.mVideoWidth = String.valueOf(((JsonObject) jSONArray2.get(i9)).get("width"));
                                                }
                                                if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("_height")) {
                                                    dataObject.mVideoHeight = String.valueOf(((JsonObject) jSONArray2.get(i9)).get("_height"));
                                                } else if (((JsonObject) jSONArray2.get(i9)).entries.containsKey("height")) {
                                                    dataObject.mVideoHeight = String.valueOf(((JsonObject) jSONArray2.get(i9)).get("height"));
                                                }
                                                // found is set only when the package has both a
                                                // service and a pingback key; without them the file
                                                // is still recorded but the second pass runs and the
                                                // ad is not added.
                                                if (str3 != null && mediaCue2 != null && mediaCue2.getPingbackConfig().getService() != null && mediaCue2.getPingbackConfig().getPingbackKey() != null) {
                                                    dataObject.mService = mediaCue2.getPingbackConfig().getService();
                                                    dataObject.mPingbackKey = mediaCue2.getPingbackConfig().getPingbackKey();
                                                    found = 1;
                                                }
                                            } catch (NullPointerException e2) {
                                                Timber.tag("VAST").e("VAST Object Released while checking video object");
                                                found = 0;
                                            }
                                        }
                                    }
                                }
                                // A match in the first pass skips the raised limit.
                                if (found != 0) {
                                    break;
                                }
                                i6 = 5000;
                            }
                            if (found != 0) {
                                String mCreativeURL = dataObject.mCreativeURL;
                                if (mCreativeURL != null) {
                                    try {
                                        CreativeAd creativeAd = new CreativeAd();
                                        creativeAd.setUrl(mCreativeURL);
                                        creativeAd.setDelivery(dataObject.mDelivery);
                                        creativeAd.setClickUrl(dataObject.mClickUrl);
                                        // The cue's package takes the ClickThrough too: the
                                        // player's "Learn more" reads it there.
                                        mediaCue2.setClickUrl(dataObject.mClickUrl);
                                        creativeAd.getPingbackConfig().setPingbackKey(dataObject.mPingbackKey);
                                        // Quartile times are fractions of the parsed duration in
                                        // seconds: a Duration of 00:00:30 gives 30, so 7.5, 15.0
                                        // and 22.5.
                                        String parseDurationSeconds = vastCueManager.parseDurationSeconds(dataObject.mDuration);
                                        double parseDouble = Double.parseDouble(parseDurationSeconds) * 0.25d;
                                        double parseDouble2 = Double.parseDouble(parseDurationSeconds) * 0.5d;
                                        double parseDouble3 = Double.parseDouble(parseDurationSeconds) * 0.75d;
                                        dataObject.mProgressEvents = new HashMap<>();
                                        dataObject.mProgressEvents.put("firstQuartile", String.valueOf(parseDouble));
                                        dataObject.mProgressEvents.put("midpoint", String.valueOf(parseDouble2));
                                        dataObject.mProgressEvents.put("thirdQuartile", String.valueOf(parseDouble3));
                                        creativeAd.setDuration(parseDurationSeconds);
                                        // Missing sizes default to 1280 by 720.
                                        String str7 = "1280";
                                        if (dataObject.mVideoWidth != null && dataObject.mVideoWidth.length() > 0) {
                                            str7 = dataObject.mVideoWidth;
                                        }
                                        String str8 = "720";
                                        if (dataObject.mVideoHeight != null && dataObject.mVideoHeight.length() > 0) {
                                            str8 = dataObject.mVideoHeight;
                                        }
                                        creativeAd.setWidth(str7);
                                        creativeAd.setHeight(str8);
                                        creativeAd.setSeek(String.valueOf(dataObject.mSeek));
                                        // The index is the ad's position in the Ad array, counting
                                        // entries that were skipped.
                                        creativeAd.setIndex(i5);
                                        dataObject.mParsedAd = creativeAd;
                                        vastArr.add(dataObject);
                                        hasInlineAd = Boolean.TRUE;
                                    } catch (NullPointerException e3) {
                                        // A NullPointerException while building drops this ad
                                        // only; the loop goes on with the next entry.
                                        Timber.tag("VAST").e("VAST Cleared before Settings Creative");
                                    }
                                }
                            }
                        }
                    } else if (isObject) {
                        JsonObject jSONObject6 = (JsonObject) obj2;
                        // A Wrapper counts only with a VASTAdTagURI. Its tracking is read, its URL
                        // stored and the loop stops, so later ads are ignored while earlier inline
                        // ones stay in the list.
                        if (jSONObject6.entries.containsKey("Wrapper") && (jSONObject6.get("Wrapper") instanceof JsonObject) && ((JsonObject) jSONObject6.get("Wrapper")).entries.containsKey("VASTAdTagURI")) {
                            vastCueManager.parseVastTrackingEvents((JsonObject) jSONObject6.get("Wrapper"), dataObject);
                            dataObject.mWrapperURL = (String) ((JsonObject) jSONObject6.get("Wrapper")).get("VASTAdTagURI");
                            vastArr.add(dataObject);
                            isWrapper = Boolean.TRUE;
                            break;
                        }
                    }
                }
            } else {
                hasInlineAd = isWrapper;
            }
            // With a wrapper, nothing is reported or stored on the cue here and no callback is
            // made; requestVastUrl follows the URL.
            if (!isWrapper) {
                // No inline ad was accepted: the failure is reported under the package's pingback
                // key, and the cue keeps a single blank VAST so it still joins preparedCues.
                if (!hasInlineAd) {
                    vastCueManager.reportVastResult(mediaCue2.getPingbackConfig().getPingbackKey(), false, null);
                    vastArr.clear();
                    vastArr.add(new VAST());
                    pingbackItem.setVastAds(vastArr);
                    if (vastCueManager.preparedCues == null) {
                        vastCueManager.preparedCues = new ArrayList<>();
                    }
                    List<MediaCue> list2 = vastCueManager.preparedCues;
                    if (list2 != null) {
                        list2.add(pingbackItem);
                    }
                    return null;
                }
                // One summary map per ad, with duration in seconds, url and title, each key
                // present only when its value is set.
                ArrayList<HashMap<String, Object>> arrayList2 = new ArrayList<>();
                int i10 = 0;
                while (i10 < vastArr.size()) {
                    VAST vastDataObject2 = vastArr.get(i10);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (vastDataObject2.mDuration != null) {
                        hashMap.put("duration", vastCueManager.parseDurationSeconds(vastDataObject2.mDuration));
                    }
                    if (vastDataObject2.mCreativeURL != null) {
                        hashMap.put("url", vastDataObject2.mCreativeURL);
                    }
                    if (vastDataObject2.mAdTitle != null) {
                        hashMap.put("title", vastDataObject2.mAdTitle);
                    }
                    arrayList2.add(hashMap);
                    i10++;
                }
                // The success report goes out before the cue is stored and the callback fires.
                vastCueManager.reportVastResult(mediaCue2.getPingbackConfig().getPingbackKey(), true, arrayList2);
                pingbackItem.setVastAds(vastArr);
                if (vastCueManager.preparedCues == null) {
                    vastCueManager.preparedCues = new ArrayList<>();
                }
                List<MediaCue> list = vastCueManager.preparedCues;
                if (list != null) {
                    list.add(pingbackItem);
                }
                if (cueResultCallback != null) {
                    ((CueResultHandler) cueResultCallback).onResult(true);
                }
            }
            return vastArr;
        }
        // Package index beyond the list: the cue gets one VAST carrying only seek and position,
        // joins preparedCues and null is returned, which makes requestVastUrl try the next index
        // and then report failure.
        VAST vast = new VAST();
        vast.mSeek = (int) pingbackItem.getSeekSeconds();
        vast.mPosition = mPosition;
        ArrayList<VAST> arrayList = new ArrayList<>();
        arrayList.add(vast);
        pingbackItem.setVastAds(arrayList);
        if (vastCueManager.preparedCues == null) {
            vastCueManager.preparedCues = new ArrayList<>();
        }
        List<MediaCue> preparedCues = vastCueManager.preparedCues;
        if (preparedCues != null) {
            preparedCues.add(pingbackItem);
        }
        return null;
    }

    /**
     * Fetches every URL in the list with request code 103 and this instance as the listener; a
     * NullPointerException, such as from a missing API client, is caught per URL so the rest are
     * still tried. Logging happens only when AppUtils.counter is above 0.
     */
    public void sendTracking(ArrayList<String> arrayList, String str) {
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                if (AppUtils.counter.intValue() > 0) {
                    Timber.tag("VAST").d("Sending Tracking Event: %s", str);
                }
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    String str2 = arrayList.get(i2);
                    if (AppUtils.counter.intValue() > 0) {
                        Timber.tag("VAST").d("Sending Tracking URL: %s", str2);
                    }
                    try {
                        ((ApiClient) App.instance.services.apiClient).fetch(103, str2, this);
                    } catch (NullPointerException unused) {
                    }
                }
            }
        }
    }

    /**
     * Entry point for player position checks, synchronized so concurrent calls update
     * playerPositionKey one at a time. -1 runs the pre-roll check, -2 the post-roll check, and
     * other values run the mid-roll check only when the key, position / 10, changes. Example: 1230
     * then 1235 both give key 123, so only the first checks.
     */
    public synchronized void checkCues(long j2) {
        Object[] objArr = {Long.valueOf(j2)};
        Timber.v("checkCues: %s", objArr);
        if (j2 == -1) {
            checkPreRoll();
        } else if (j2 == -2) {
            checkPostRoll();
        } else if (this.playerPositionKey != j2 / 10) {
            // The key is stored before the check, so a second call with the same key does nothing
            // even if the first found no cues.
            checkMidRollCues(this.playerPositionKey = j2 / 10);
        }
    }

    /**
     * Looks for a mid-roll key near the given position: the entries of midRoll go through
     * MidRollKeyMapper, are reduced to their keys, pass h2 with MidRollKeyComparator and
     * MidRollWindowFilter built from position / 10, and the first key left, if any, goes to
     * MidRollResultConsumer. midRoll must be set, since its entry set is read without a null
     * check.
     */
    public void findMidRollCues(long j2) {
        long j3 = j2 / 10;
        o2 entries = e.p.a.a.i_2.F0(this.midRoll.entrySet());
        o2 filtered = ((c2) entries).a(new MidRollKeyMapper(this));
        o2 keys = ((c2) filtered).D((g_2<Map.Entry<Long, ?>, Long>) Map.Entry::getKey);
        c2 keyPipeline = (c2) keys;
        Objects.requireNonNull(keyPipeline);
        s first = ((c2) new h2<>(keyPipeline, MidRollKeyComparator.INSTANCE).a(new MidRollWindowFilter(j3))).c();
        MidRollResultConsumer consumer = new MidRollResultConsumer(this);
        Long key = (Long) first.a;
        if (key != null) {
            consumer.accept(key);
        }
    }

    /**
     * Checks the mid-roll list stored under key j2. With no mid-roll flag and no post-roll either,
     * the session completes; with the flag, the list at that key, if any, is prepared under the
     * name mid_roll.
     */
    public final void checkMidRollCues(long j2) {
        if (!this.hasMidRoll) {
            if (!this.hasPostRoll) {
                completeCues();
            }
            return;
        }
        List<MediaCue> list = this.midRoll.get(j2);
        if (list != null && !list.isEmpty()) {
            processCueList("mid_roll", list, this::notifyMidRollCues);
        }
        // The key is not removed here, so this method clears hasMidRoll only when the map is
        // already empty or null.
        Map<Long, List<MediaCue>> map = this.midRoll;
        if (map == null || map.isEmpty()) {
            this.hasMidRoll = false;
            Timber.d("All Mid-Roll Cues Completed");
        }
    }

    /**
     * Sends at most one queued vote per call. Entries missing a cue or a choice are discarded and
     * the next one is tried by recursion, so a run of bad entries is drained in one call.
     */
    public void processPollSubmissions() {
        if (!pollSubmissions.isEmpty()) {
            PollSubmission poll = pollSubmissions.poll();
            if (poll.getCue() != null && poll.getChoice() != null) {
                sendPollVote(poll);
                return;
            } else {
                processPollSubmissions();
                return;
            }
        }
    }

    /**
     * With no post-roll flag the held listener hears the cues are finished; with the flag and
     * cues, they are prepared under post_roll; with the flag but an empty list nothing happens.
     * The list is cleared later by onPostRollCuesReady, not here.
     */
    public final void checkPostRoll() {
        Timber.d("checkPostRoll");
        if (!this.hasPostRoll) {
            CueListener listener = this.onCuesListener.a;
            if (listener != null) {
                CuesFinishedAction.INSTANCE.accept(listener);
            }
        } else if (this.postRoll.size() > 0) {
            processCueList("post_roll", this.postRoll, this::notifyPostRollCues);
        }
    }

    /**
     * The pre-roll takes two calls: the first prepares the cues and clears the list, a later call
     * finds it empty, clears hasPreRoll and sends PreRollDoneAction. With no pre-roll and no later
     * slots the session completes.
     */
    public final void checkPreRoll() {
        Timber.d("checkPreRoll");
        if (!this.hasPreRoll) {
            // With no pre-roll but a mid-roll or post-roll pending, nothing is sent here;
            // checkCues handles those slots.
            if (!this.hasMidRoll && !this.hasPostRoll) {
                completeCues();
            }
        } else if (this.preRoll.size() > 0) {
            processCueList("pre_roll", this.preRoll, this::notifyPreRollCues);
            this.preRoll.clear();
        } else {
            List<MediaCue> list = this.preRoll;
            if (list == null || list.isEmpty()) {
                this.hasPreRoll = false;
                Timber.d("All Pre-Roll Completed");
                CueListener listener = this.onCuesListener.a;
                if (listener != null) {
                    PreRollDoneAction.INSTANCE.accept(listener);
                }
            }
        }
    }

    /**
     * Splits VAST cues into one cue per VAST ad so each ad plays as its own cue. Cues without VAST
     * ads pass through as they are and nulls are dropped. A null list gives an empty list, but a
     * null result from the stages gives null.
     */
    public final List<MediaCue> expandCueVasts(List<MediaCue> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        // Read once and passed to AdTypeFilter for the whole list.
        boolean canStartSession = SessionState.canStartSession();
        o2 source = e.p.a.a.i_2.F0(list);
        o2 nonNull = ((c2) source).a(NonNullFilter.INSTANCE);
        o2 vastCues = ((c2) nonNull).a(VastAdFilter.INSTANCE);
        o2 allowedCues = ((c2) vastCues).a(new AdTypeFilter(canStartSession));
        o2 expanded = ((c2) allowedCues).a(new VastExpander(this));
        List<MediaCue> expandedResults = (List<MediaCue>) ((c2) expanded).f(d0.c());
        ArrayList<MediaCue> arrayList = new ArrayList<>();
        if (expandedResults == null) {
            arrayList = null;
        } else {
            for (int i2 = 0; i2 < expandedResults.size(); i2++) {
                MediaCue mediaCue = expandedResults.get(i2);
                if (mediaCue == null || mediaCue.getVastAds() == null || mediaCue.getVastAds().size() <= 0) {
                    if (mediaCue != null) {
                        arrayList.add(mediaCue);
                    }
                } else {
                    for (int i3 = 0; i3 < mediaCue.getVastAds().size(); i3++) {
                        VAST vast = mediaCue.getVastAds().get(i3);
                        if (vast != null) {
                            // Each copy keeps the type, link, seek and packages list, and takes
                            // the remaining iteration count as its iteration count. Example: a cue
                            // with three VAST ads becomes three cues with one ad each.
                            MediaCue mediaCue2 = new MediaCue();
                            mediaCue2.setCueType(mediaCue.getEffectiveCueType());
                            mediaCue2.setLink(mediaCue.getLink());
                            mediaCue2.setNumIterations(mediaCue.getRemainingIterations());
                            mediaCue2.setSeek(mediaCue.getSeek());
                            mediaCue2.setPackages(mediaCue.getPackages());
                            ArrayList<VAST> arrayList2 = new ArrayList<>();
                            arrayList2.add(vast);
                            mediaCue2.setVastAds(arrayList2);
                            arrayList.add(mediaCue2);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    public VAST getCurrentVAST() {
        return this.currentVAST;
    }

    /**
     * Every cue known for the current item, pre-roll, mid-roll and post-roll, as a stream; empty
     * before cues are loaded.
     */
    public o2<MediaCue> getCueStream() {
        List<MediaCue> cues = new ArrayList<>();
        if (this.preRoll != null) {
            cues.addAll(this.preRoll);
        }
        if (this.midRoll != null) {
            // Mid-roll lists come in the map's iteration order, so they are not sorted by key
            // unless the map keeps an order.
            for (List<MediaCue> list : this.midRoll.values()) {
                cues.addAll(list);
            }
        }
        if (this.postRoll != null) {
            cues.addAll(this.postRoll);
        }
        return e.p.a.a.i_2.F0(cues);
    }

    /**
     * Ends the OMSDK session of the ad that just played, as BaseAdsFragment does on stop: its
     * views are released, it is marked finished, its state publisher is told and it leaves the
     * active sessions. A session already finished, or none, is left alone.
     */
    public static void finishAdSession() {
        VastCueManager manager = getInstance();
        if (!(manager.omidAdSession instanceof e.j.a.a.a.d.l_2)) {
            return;
        }
        e.j.a.a.a.d.l_2 adSession = (e.j.a.a.a.d.l_2) manager.omidAdSession;
        if (adSession.g) {
            return;
        }
        adSession.d.clear();
        adSession.c.clear();
        adSession.g = true;
        e.j.a.a.a.e.g_2.a.b(adSession.e_4.f(), "finishSession");
        e.j.a.a.a.e.a registry = e.j.a.a.a.e.a.c;
        registry.a.remove(adSession);
        registry.b.remove(adSession);
        adSession.e_4.e();
        adSession.e_4 = null;
        Timber.d("OMSDK - Finish Session");
    }

    /**
     * Drops the OMSDK session and its event senders, so the next ad starts a new session.
     */
    public static void resetAdSession() {
        // This does not end the session; finishAdSession reads omidAdSession, so it has to run
        // before this reset to reach it.
        VastCueManager manager = getInstance();
        manager.omidAdSession = null;
        manager.omidAdEvents = null;
        manager.omidMediaAdSession = null;
    }

    public o2<TrimmedMediaCue> getMidRollAds() {
        // A null map is replaced by an empty one, a change that getCueStream and hasMidRollAt then
        // also see.
        if (this.midRoll == null) {
            this.midRoll = new HashMap<>();
        }
        // Each mid-roll list is streamed through F0, passed through B, filtered with HasCuesFilter
        // and mapped with CueFlattener to TrimmedMediaCue.
        o2 entries = e.p.a.a.i_2.F0(this.midRoll.entrySet());
        o2 cueLists = ((c2) entries).D((g_2<Map.Entry<?, List>, List>) Map.Entry::getValue);
        o2 cues = ((c2) cueLists).B((g_2<List, o2>) e.p.a.a.i_2::F0);
        o2 withCues = ((c2) cues).a(HasCuesFilter.INSTANCE);
        return ((c2) withCues).D(CueFlattener.INSTANCE);
    }

    /**
     * Converts a VAST duration to whole seconds as text. Three parts read as hours, minutes and
     * seconds, two as minutes and seconds, one as seconds, with fractional seconds cut off.
     * Example: 00:01:30.5 gives 90 and 02:10 gives 130. Null, empty, or a total of zero or less
     * gives 15; a part that is not a number throws NumberFormatException.
     */
    public final String parseDurationSeconds(String str) {
        if (str != null && str.length() > 0) {
            String[] split = str.split(":");
            int i2 = 0;
            int i3 = 0;
            int i4 = 0;
            if (split.length > 2) {
                i2 = Integer.parseInt(split[0]);
                i3 = Integer.parseInt(split[1]);
                i4 = (int) Double.parseDouble(split[2]);
            } else if (split.length > 1) {
                i3 = Integer.parseInt(split[0]);
                i4 = (int) Double.parseDouble(split[1]);
            } else if (split.length > 0) {
                i4 = (int) Double.parseDouble(split[0]);
            }
            int i5 = (i3 * 60) + i4;
            int i6 = (i2 * 3600) + i5;
            if (i6 > 0) {
                return String.valueOf(i6);
            }
        }
        return "15";
    }

    /**
     * Fills the tracking lists of vast from an InLine or Wrapper element and returns the same
     * object. Impression URLs are read first, then Extensions are kept as JSON text, then each
     * Tracking entry is sorted into the list for its event.
     */
    public final VAST parseVastTrackingEvents(JsonObject jSONObject, VAST vast) {
        JsonArray jSONArray;
        String str;
        // Impression may be an array of strings or of objects with __text or content, an object
        // whose URL holds __text or content, or a plain string; empty strings in the array are
        // skipped.
        if (jSONObject.entries.containsKey("Impression") && (jSONObject.get("Impression") instanceof JsonArray) && ((JsonArray) jSONObject.get("Impression")).size() > 0) {
            JsonArray jSONArray2 = (JsonArray) jSONObject.get("Impression");
            for (int i2 = 0; i2 < jSONArray2.size(); i2++) {
                try {
                    if ((jSONArray2.get(i2) instanceof String) && jSONArray2.getString(i2).length() > 0) {
                        vast.mImpressionURLs.add(jSONArray2.getString(i2));
                    } else if (jSONArray2.get(i2) instanceof JsonObject) {
                        jSONArray2.getObject(i2);
                        JsonObject jSONObject5 = jSONArray2.getObject(i2);
                        if (jSONObject5.entries.containsKey("__text")) {
                            vast.mImpressionURLs.add((String) jSONObject5.get("__text"));
                        } else if (jSONObject5.entries.containsKey("content")) {
                            vast.mImpressionURLs.add((String) jSONObject5.get("content"));
                        }
                    }
                } catch (NullPointerException unused) {
                    Timber.tag("VAST").e("Can't Add Impressions URLs to tracking");
                }
            }
        } else if (jSONObject.entries.containsKey("Impression") && (jSONObject.get("Impression") instanceof JsonObject) && ((JsonObject) jSONObject.get("Impression")).entries.containsKey("URL") && (((JsonObject) jSONObject.get("Impression")).get("URL") instanceof JsonObject) && (((JsonObject) ((JsonObject) jSONObject.get("Impression")).get("URL")).entries.containsKey("__text") || ((JsonObject) ((JsonObject) jSONObject.get("Impression")).get("URL")).entries.containsKey("content"))) {
            if (((JsonObject) ((JsonObject) jSONObject.get("Impression")).get("URL")).entries.containsKey("__text")) {
                str = (String) ((JsonObject) ((JsonObject) jSONObject.get("Impression")).get("URL")).get("__text");
            } else {
                str = ((JsonObject) ((JsonObject) jSONObject.get("Impression")).get("URL")).entries.containsKey("content") ? (String) ((JsonObject) ((JsonObject) jSONObject.get("Impression")).get("URL")).get("content") : null;
            }
            if (str != null) {
                vast.mImpressionURLs.add(str);
            }
        } else if (jSONObject.entries.containsKey("Impression") && (jSONObject.get("Impression") instanceof String)) {
            vast.mImpressionURLs.add((String) jSONObject.get("Impression"));
        }
        // Tracking is looked for directly under the element, else under Creatives.Creative.Linear,
        // else under the Linear of the first Creative in an array. Only a non-empty Tracking array
        // is read; a single Tracking object leaves jSONArray null.
        if (jSONObject.entries.containsKey("TrackingEvents") && (jSONObject.get("TrackingEvents") instanceof JsonObject) && ((JsonObject) jSONObject.get("TrackingEvents")).entries.containsKey("Tracking") && (((JsonObject) jSONObject.get("TrackingEvents")).get("Tracking") instanceof JsonArray) && ((JsonArray) ((JsonObject) jSONObject.get("TrackingEvents")).get("Tracking")).size() > 0) {
            jSONArray = (JsonArray) ((JsonObject) jSONObject.get("TrackingEvents")).get("Tracking");
        } else if (jSONObject.entries.containsKey("Creatives") && jSONObject.get("Creatives") instanceof JsonObject && ((JsonObject) jSONObject.get("Creatives")).entries.containsKey("Creative") && (((JsonObject) jSONObject.get("Creatives")).get("Creative") instanceof JsonObject) && ((JsonObject) ((JsonObject) jSONObject.get("Creatives")).get("Creative")).entries.containsKey("Linear")) {
            JsonObject jSONObject6 = (JsonObject) ((JsonObject) ((JsonObject) jSONObject.get("Creatives")).get("Creative")).get("Linear");
            if (jSONObject6.entries.containsKey("TrackingEvents") && jSONObject6.get("TrackingEvents") instanceof JsonObject && ((JsonObject) jSONObject6.get("TrackingEvents")).entries.containsKey("Tracking") && (((JsonObject) jSONObject6.get("TrackingEvents")).get("Tracking") instanceof JsonArray) && ((JsonArray) ((JsonObject) jSONObject6.get("TrackingEvents")).get("Tracking")).size() > 0) {
                jSONArray = (JsonArray) ((JsonObject) jSONObject6.get("TrackingEvents")).get("Tracking");
            } else {
                jSONArray = null;
            }
        } else if (jSONObject.entries.containsKey("Creatives") && (jSONObject.get("Creatives") instanceof JsonObject) && ((JsonObject) jSONObject.get("Creatives")).entries.containsKey("Creative") && (((JsonObject) jSONObject.get("Creatives")).get("Creative") instanceof JsonArray) && ((JsonArray) ((JsonObject) jSONObject.get("Creatives")).get("Creative")).size() > 0) {
            ((JsonArray) ((JsonObject) jSONObject.get("Creatives")).get("Creative")).get(0);
            if ((((JsonArray) ((JsonObject) jSONObject.get("Creatives")).get("Creative")).get(0) instanceof JsonObject) && ((JsonObject) ((JsonArray) ((JsonObject) jSONObject.get("Creatives")).get("Creative")).get(0)).entries.containsKey("Linear")) {
                JsonObject jSONObject7 = (JsonObject) ((JsonObject) ((JsonArray) ((JsonObject) jSONObject.get("Creatives")).get("Creative")).get(0)).get("Linear");
                if (jSONObject7.entries.containsKey("TrackingEvents") && jSONObject7.get("TrackingEvents") instanceof JsonObject && ((JsonObject) jSONObject7.get("TrackingEvents")).entries.containsKey("Tracking") && (((JsonObject) jSONObject7.get("TrackingEvents")).get("Tracking") instanceof JsonArray) && ((JsonArray) ((JsonObject) jSONObject7.get("TrackingEvents")).get("Tracking")).size() > 0) {
                    jSONArray = (JsonArray) ((JsonObject) jSONObject7.get("TrackingEvents")).get("Tracking");
                } else {
                    jSONArray = null;
                }
            } else {
                jSONArray = null;
            }
        } else {
            jSONArray = null;
        }
        JsonArray jSONArray3 = null;
        // Extension may be an array or one object, which is wrapped; the result is stored as JSON
        // text only when non-empty.
        if (jSONObject.entries.containsKey("Extensions") && jSONObject.get("Extensions") instanceof JsonObject && ((JsonObject) jSONObject.get("Extensions")).entries.containsKey("Extension")) {
            if (!(((JsonObject) jSONObject.get("Extensions")).get("Extension") instanceof JsonArray) || ((JsonArray) ((JsonObject) jSONObject.get("Extensions")).get("Extension")).size() <= 0) {
                if (((JsonObject) jSONObject.get("Extensions")).get("Extension") instanceof JsonObject) {
                    JsonArray jSONArray4 = new JsonArray();
                    Object obj = ((JsonObject) jSONObject.get("Extensions")).get("Extension");
                    jSONArray4.items.add(obj);
                    jSONArray3 = jSONArray4;
                }
            } else {
                jSONArray3 = (JsonArray) ((JsonObject) jSONObject.get("Extensions")).get("Extension");
            }
        }
        if (jSONArray3 != null && jSONArray3.size() > 0) {
            vast.mExtensions = jSONArray3.toString();
        }
        if (jSONArray != null) {
            for (int i3 = 0; i3 < jSONArray.size(); i3++) {
                // Each Tracking entry is cast to JsonObject. The event name comes from _event or
                // event, the URL from content, __text, text, or the URL object's __text, text or
                // content, in that order.
                JsonObject jSONObject8 = (JsonObject) jSONArray.get(i3);
                String str2 = null;
                if (jSONObject8.entries.containsKey("_event")) {
                    str2 = (String) jSONObject8.get("_event");
                } else if (jSONObject8.entries.containsKey("event")) {
                    str2 = (String) jSONObject8.get("event");
                }
                String str3 = null;
                if (jSONObject8.entries.containsKey("content")) {
                    str3 = (String) jSONObject8.get("content");
                } else if (jSONObject8.entries.containsKey("__text")) {
                    str3 = (String) jSONObject8.get("__text");
                } else if (jSONObject8.entries.containsKey("text")) {
                    str3 = (String) jSONObject8.get("text");
                } else if (jSONObject8.entries.containsKey("URL") && (jSONObject8.get("URL") instanceof JsonObject) && ((JsonObject) jSONObject8.get("URL")).entries.containsKey("__text")) {
                    str3 = (String) ((JsonObject) jSONObject8.get("URL")).get("__text");
                } else if (jSONObject8.entries.containsKey("URL") && (jSONObject8.get("URL") instanceof JsonObject) && ((JsonObject) jSONObject8.get("URL")).entries.containsKey("text")) {
                    str3 = (String) ((JsonObject) jSONObject8.get("URL")).get("text");
                } else if (jSONObject8.entries.containsKey("URL") && (jSONObject8.get("URL") instanceof JsonObject) && ((JsonObject) jSONObject8.get("URL")).entries.containsKey("content")) {
                    str3 = (String) ((JsonObject) jSONObject8.get("URL")).get("content");
                }
                // Events are matched ignoring case and unknown events are dropped. An entry with a
                // URL but no event name throws NullPointerException on the comparison, which is
                // caught and logged, so that entry is skipped.
                if (str3 != null) {
                    try {
                        if (str2.equalsIgnoreCase("impression")) {
                            vast.mImpressionURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("creativeView")) {
                            vast.mCreativeViewURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("start")) {
                            vast.mStartURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("pause")) {
                            vast.mPauseURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("resume")) {
                            vast.mResumeURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("rewind")) {
                            vast.mRewindURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("skip")) {
                            vast.mSkipURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("mute")) {
                            vast.mMuteURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("unmute")) {
                            vast.mUnmuteURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("expand")) {
                            vast.mExpandURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("fullscreen")) {
                            vast.mFullscreenURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("collapse")) {
                            vast.mCollapseURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("acceptInvitation")) {
                            vast.mAcceptInvitationURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("firstQuartile")) {
                            vast.mFirstQuartileURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("midpoint")) {
                            vast.mMidpointURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("thirdQuartile")) {
                            vast.mThirdQuartileURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("complete")) {
                            vast.mCompleteURLs.add(str3);
                        } else if (str2.equalsIgnoreCase("close")) {
                            vast.mCloseURLs.add(str3);
                        }
                    } catch (NullPointerException unused2) {
                        Timber.tag("VAST").e("VAST Object Released Before Adding Tracking");
                    }
                }
            }
        }
        return vast;
    }

    /**
     * Moves the walk to package index; past the last package the handler gets onResult(false).
     */
    public final void tryNextVastUrl(String position, MediaCue cue, CueResultCallback cueResultCallback, int index) {
        if (index < cue.getPackages().size()) {
            requestVastAtIndex(position, cue, index, cueResultCallback);
        } else {
            ((CueResultHandler) cueResultCallback).onResult(false);
        }
    }

    /**
     * True when a non-zero position has a mid-roll list at key j2 / 10 with at least one entry
     * passing NonEmptyFilter, as counted by A(). Example: 1205 looks up key 120. Position 0 always
     * gives false, and midRoll must be set.
     */
    public boolean hasMidRollAt(long j2) {
        List<MediaCue> list;
        return j2 != 0 && (list = this.midRoll.get(j2 / 10)) != null && ((c2) ((c2) e.p.a.a.i_2.F0(list)).a(NonEmptyFilter.INSTANCE)).A() > 0L;
    }
}
