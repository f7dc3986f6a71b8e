/*
 * Runs a remote-control screen for cast playback. It takes an episode from the fragment arguments
 * or from AdManager. In TV-session mode it sends the video command and polls the session every
 * second, and updateRemoteContent renders the replies. Otherwise it launches the stream on the
 * connected device through the CastVideoController in AdManager, loading VastCueManager cues first
 * when the episode has cue points. The fields playing, stopped, showAdsFirst and resumeOnStart are
 * shared by the player-state callback, the ad callbacks and the lifecycle methods to decide
 * whether to pause, resume or close around ads. onCreate has to run before the view setup because
 * every later cast to CastVideoController relies on the controller it installs.
 */
package app.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prinorix.app.App;
import com.prinorix.ui.video.AdsActivity;
import com.prinorix.ui.video.VideoSuggestionActivity;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceSubscription;
import com.giant.babyeinstein.R;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.cast.CastVideoController;
import app.cast.ConnectionController;
import app.cast.PlayMediaLaunchListener;
import app.config.VastCueManager;
import com.prinorix.config.navigation.Navigator;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.core.history.PlaybackHistory;
import app.content.model.Video;
import e.e.k.cue.MediaCue;
import app.player.AdManager;
import app.player.AdsListener;
import app.playback.FreeToPlayState;
import app.ui.handlers.ViewUtils;

import h.a.j0.o2;
import h.a.j0.q0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

/**
 * Remote-control screen for cast playback. It works in two modes: with a TV session connected it
 * only sends commands and polls for remote state, and otherwise it drives the
 * CastVideoController held by AdManager and runs client-side ad cues first.
 */
public class TvRemoteFragment extends BaseRadioFragment implements AdsListener, View.OnClickListener, VastCueManager.CueListener {
    /**
     * The episode being controlled. It stays null until setEpisode or the AdManager fallback in j1
     * assigns it, and several methods skip their work while it is null.
     */
    public Video episode;
    public String parentId;
    /**
     * Assigned only when the connected device reports the VolumeControl.Get capability. Otherwise
     * it stays null and the volume container is hidden.
     */
    public SeekBar volumeBar;
    public boolean loading = false;
    /**
     * Set by setEpisode from hasCuePoints(). When true, the end of playback (state 102) goes
     * through checkCues(-2) instead of closing at once.
     */
    public boolean showAdsFirst = false;
    public Boolean resumeOnStart = false;
    /**
     * Set by state 102 and reset in onCreate. onCuesCleared reads it to tell cues cleared after
     * playback ended from cues cleared mid-stream.
     */
    public boolean stopped;

    /**
     * Tracks the last known play state, from onRadioStateChanged or from the polled TV JSON. The
     * ad callbacks use it to choose between toggleStream (pause) and stopStream.
     */
    public boolean playing;

    public long lastPosition = -1;
    /**
     * Bound to the main looper, so retrieveTask and the UI updates that follow it run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public static final int MAX_VALUE_PLACEHOLDER = 0;
    /**
     * Asks the TV session for its state and then reposts itself 1000 ms later, so it repeats until
     * onDestroyView removes it. Each caller removes pending posts before posting, which keeps a
     * single polling chain.
     */
    public Runnable retrieveTask = new Runnable() {
        @Override
        public void run() {
            sendStateCommand("retrieve");
            handler.postDelayed(retrieveTask, 1000);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // The view is inflated without attaching it, because the fragment manager attaches it to
        // the container.
        return inflater.inflate(R.layout.layout_tv_remote, container, false);
    }


    @Override
    public Drawable buildProgressDrawable(ThemeConfig themeConfig) {
        return DialogUtils.createProgressDrawable(themeConfig.getAppColor(), themeConfig.getAppSecondaryColor());
    }


    @Override
    public void j1(View view, Bundle savedInstanceState) {
        // After the superclass setup, this wires the seek bar and volume bar, then either starts
        // the argument episode or reattaches to AdManager's episode, shows the seek buttons, and
        // hides the progress row for linear content.
        super.j1(view, savedInstanceState);

        ((SeekBar) progressBar3)
                .setOnSeekBarChangeListener(new RadioSeekListener(this));

        if(getView() != null) {
            // The cast is safe only because onCreate has already installed a CastVideoController
            // in AdManager.
            ConnectableDevice device = ((CastVideoController) AdManager.getController()).connection.device;
            // A null device counts as having no volume support, so the volume container gets
            // hidden.
            if(device != null ? device.hasCapability("VolumeControl.Get") : false) {
                volumeBar = (SeekBar) getView().findViewById(R.id.volume_progress_bar);
                volumeBar.setMax(100);
                // The bar starts at the midpoint of 0..100. It is not read from the device here.
                volumeBar.setProgress(50);
                volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
            } else {
                // INVISIBLE rather than GONE keeps the layout space the volume row took.
                getView().findViewById(R.id.volume_container).setVisibility(View.INVISIBLE);
            }
        }


        // An episode passed in the arguments takes precedence. setEpisode then starts TV playback,
        // ads or the stream.
        if (getArguments() != null && getArguments().containsKey("param_episode")) {
            Video episode = (Video) getArguments().getSerializable("param_episode");
            setEpisode(episode, null);
        } else {
            // With no argument, the fragment reattaches to whatever AdManager is already playing
            // and does not reload ads or relaunch the stream locally.
            if (AdManager.getEpisode() != null) {
                Timber.d("reopenEpisode");
                this.episode = AdManager.getEpisode();
                updateTitle();
                updateInfoUI(false);

                if (App.instance.services.getTVSessionHandler().launchable) {
                    Timber.d("playing on tv");
                    // currentPosition counts consecutive empty TV replies in updateRemoteContent.
                    // Resetting it gives a fresh session the full allowance before the screen
                    // closes.
                    currentPosition = 0;
                    // the state the TV app answers reaches this remote through the controller
                    ((CastVideoController) AdManager.getController()).view = this;
                    sendVideoCommand(AdManager.getEpisode().getId());
                    // Removing before posting stops a second chain from starting, which would
                    // double the polling rate.
                    handler.removeCallbacks(retrieveTask);
                    handler.post(retrieveTask);
                } else {
                    // In local mode the controller gets this view back and its position timer
                    // restarts, so position updates reach this fragment again.
                    CastVideoController c = (CastVideoController) AdManager.getController();
                    Timber.d("reconnectToStream ");
                    c.view = this;
                    c.startPositionTimer();
                }
            }
        }

        q0 controlIds = e.p.a.a.i_2.o0(R.id.ui_media_controller_rewind,
                R.id.ui_media_controller_backward,
                R.id.ui_media_controller_forward);
        // Each id is resolved against the view passed into this method.
        h.a.i0.i_2 findView = id -> view.findViewById(id);
        o2 controls = controlIds.B(findView);
        controls.b(new VisibilityConsumer(this));

        // Live or "linear" content has no seekable position, so the whole progress container is
        // removed with GONE.
        view.findViewById(R.id.radio_progress_container).setVisibility(isLinearContent() ? View.GONE : View.VISIBLE);

        // The fragment pops itself only after the setup above has run, including any playback
        // start.
        if(getArguments() != null && getArguments().getBoolean("param_hidden", false))
            getFragmentManager().popBackStack();
    }

    /**
     * A null episode counts as non-linear, so the progress row stays visible before an episode is
     * known.
     */
    public final boolean isLinearContent() {
        if (episode == null)
            return false;

        return episode.isLive() || episode.isVideoType("linear");
    }

    /**
     * A null episode is ignored. Otherwise the episode is stored in AdManager so a later reopen
     * through j1 finds it, the API client is notified, and playback starts in TV or local mode.
     */
    public void setEpisode(final Video episode, String parentId) {
        Timber.d("setEpisode: %s", episode);
        if (episode != null) {
            this.episode = episode;
            updateTitle();
            this.parentId = parentId;
            updateInfoUI(false);

            AdManager.setEpisode(episode);
            ApiProvider api = App.instance.services.apiClient;
            if (api != null) {
                ((ApiClient) api).onEpisodeSelected(episode);
            }

            if (App.instance.services.getTVSessionHandler().launchable) {
                currentPosition = 0;
                ((CastVideoController) AdManager.getController()).view = this;
                sendVideoCommand(AdManager.getEpisode().getId());
                handler.removeCallbacks(retrieveTask);
                handler.post(retrieveTask);
            } else {
                // Client-side cues load only when the episode has cue points and
                // getCastSsaiEnabled() is false. In the other case the stream starts at once, but
                // showAdsFirst stays true, so state 102 still routes through checkCues(-2).
                showAdsFirst = episode.hasCuePoints();
                if (showAdsFirst && !episode.getCastSsaiEnabled()) {
                    // Results come back through the CueListener and AdsListener callbacks below,
                    // and onPreRollFinished finally calls startStream.
                    VastCueManager.getInstance().loadCues(this, true);
                } else {
                    startStream(episode);
                }
            }
        }
    }


    /**
     * Picks a thumbnail, a URL and a MIME type, then asks the device's media player to play. It
     * only logs and returns when the path is empty or the connection, device or media player is
     * null.
     */
    public final void startStream(Video episode) {
        String thumb = episode.getThumbnailUrl();
        // The widescreen thumbnail wins whenever it is non-empty.
        if (!TextUtils.isEmpty(episode.getWidescreenThumbnailUrl())) {
            thumb = episode.getWidescreenThumbnailUrl();
        }

        String path = episode.getPlaybackUrl();
        String streamPath = episode.getCastPlaybackUrl();
        // A non-empty cast URL replaces the playback URL. getCastPlaybackUrl() must not return
        // null, since length() is called on it.
        if (streamPath.length() > 0) {
            path = streamPath;
        }
        // The type comes from a substring test. For example, ".../ep.mp4?x=1" gives video/mp4 and
        // ".../master.m3u8" keeps the HLS type. A path containing both ".mp4" and ".mp3" gets
        // video/mp4, because that test comes first.
        String mimeType = "application/x-mpegurl";
        if (path.indexOf(".mp4") > -1) {
            mimeType = "video/mp4";
        } else if (path.indexOf(".mp3") > -1) {
            mimeType = "audio/mp3";
        }
        String name = episode.getName();
        String desc = episode.getDescription();

        CastVideoController c = (CastVideoController) AdManager.getController();
        // An empty path returns before the controller's view or subscription is touched.
        if (path.length() == 0) {
            Timber.e("Can't start stream - bad videoPath");
            return;
        }
        // The view is attached before the launch so the controller's callbacks reach this
        // fragment.
        c.view = this;
        Timber.d("startStream %s", path);
        // Drop the previous play state subscription before launching new media
        ServiceSubscription<MediaControl.PlayStateListener> subscription = c.playStateSubscription;
        if (subscription != null) {
            subscription.removeListener(c.playStateListener);
        }
        ConnectionController connection = c.connection;
        if (connection != null) {
            ConnectableDevice device = connection.device;
            if (device != null) {
                if (device.getMediaPlayer() == null) {
                    Timber.e("Cant' start stream");
                    return;
                }
                // false is the loop flag of Connect SDK's playMedia. The launch result goes to
                // PlayMediaLaunchListener, which is built around this controller.
                device.getMediaPlayer().playMedia(path, mimeType, name, desc, thumb, false, new PlayMediaLaunchListener(c));
                return;
            }
        }
        // Reached when the connection or the device is null.
        Timber.e("Can't start stream");
    }


    /**
     * Opens AdsActivity with the cue list and the episode details. The result returns under
     * request code 101 through onActivityResult. Nothing happens when the fragment has no context.
     * The list has to be an ArrayList for the cast below to succeed.
     */
    public final void showAds(List<MediaCue> list) {
        final Video finalEpisode = episode;
        Context ctx = getContext();
        if (ctx != null) {
            Intent intent = new Intent(ctx, AdsActivity.class);
            intent.putExtra("isFromGame", false);
            intent.putExtra("param_list_ads", (ArrayList) list);

            if (finalEpisode != null) {
                intent.putExtra("content", finalEpisode);

                intent.putExtra("id", finalEpisode.getId());
                intent.putExtra("format", finalEpisode.getFormat());
                intent.putExtra("category", finalEpisode.getCategory());
            }


            startActivityForResult(intent, 101);
        }
    }


    @Override
    public void onCuesReady(List<MediaCue> list) {
        // Cues handed over by the manager are shown immediately in AdsActivity.
        showAds(list);
    }


    @Override
    public void onCuesFinished() {
        // checkCues(-1) runs only while the fragment is attached to its activity.
        if (isAdded()) {
            VastCueManager.getInstance().checkCues(-1);
        }
    }

    @Override
    public void onPreRollFinished() {
        Timber.d("adsDidCompletePreRoll");
        // The stream starts only after the pre-roll completes, and it uses the episode set by
        // setEpisode.
        startStream(episode);
    }

    @Override
    public void onCuesCleared() {
        // With stopped true, playback had already ended (state 102 with showAdsFirst), so the
        // end-of-playback steps deferred there run now.
        if (stopped) {
            // The bar's max is the duration in seconds set by updateInfoUI, or 100 when the
            // episode reports 0.
            FreeToPlayState.INSTANCE.recordPlay((int) Math.ceil(((SeekBar) progressBar3).getMax()));
            if (isAdded()) {
                openVideoSuggestions();
            }

            recordProgressMillis();
            closeNowPlaying();
        }
        else {
            // After mid-stream cues, the stream is toggled only when it is not already playing, so
            // a running stream is not paused.
            if (!AdManager.getController().isPlaying()) {
                AdManager.getController().toggleStream();
            }

        }
    }

    @Override
    public void onCuesReset() {
        closeNowPlaying();
    }


    @Override
    public void onAdClicked(Intent i) {
        // The click URL comes from the ad intent's "click_url" extra, and the player screen closes
        // afterwards.
        Navigator.openClickUrl(i.getStringExtra("click_url"));
        closeNowPlaying();
    }


    @Override
    public void onVastResult(boolean hasOverlay, final List<MediaCue> list) {
        // A playing stream is paused by toggling, and anything else is stopped before the ads
        // screen opens.
        if (playing) {
            AdManager.getController().toggleStream();
        }
        else {
            AdManager.getController().stopStream();
        }
        showAds(list);
    }

    /**
     * resumeOnStart makes the next onStart, back from the ads, toggle the stream once more, and
     * onStart then clears the flag.
     */
    @Override
    public void onPlayableCues(List<MediaCue> list) {
        if (playing) {
            resumeOnStart = true;
            AdManager.getController().toggleStream();
        } else {
            // When nothing was playing, resumeOnStart stays false, so onStart will not toggle the
            // stream on return.
            AdManager.getController().stopStream();
        }
        showAds(list);
    }

    @Override
    public void onAdsClosed() {
        // Toggling only while not playing resumes a paused stream and leaves a running one alone.
        if (!playing) {
            AdManager.getController().toggleStream();
        }
    }

    /**
     * The bar holds seconds, so the progress is scaled to milliseconds. For example, progress 95
     * is saved as 95000.
     */
    public final void recordProgressMillis() {
        int current = ((SeekBar) progressBar3).getProgress();
        PlaybackHistory.saveProgress(episode, current * 1000);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The remote-control handler's listener is cleared each time this screen resumes.
        App.instance.services.getRemoteControlHandler()
                .setListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the self-posting poll. Otherwise it would keep running and holding this fragment
        // after its view is gone.
        handler.removeCallbacks(retrieveTask);
        super.onDestroyView();
    }

    /**
     * TV mode and a null episode both show the loading state with controls hidden. A local episode
     * fills the image, texts and seek range instead. Nothing happens without an activity, because
     * dimension resources are read from it.
     */
    public void updateInfoUI(boolean updateProgress) {
        Timber.d("updateInfoUI");
        if (getActivity() == null) return;

        if (App.instance.services.getTVSessionHandler().launchable) {
            setControlsVisible(false);
            artistView.setText(R.string.loading);
            refreshStationImage();
            return;
        }

        if (episode != null) {
            setControlsVisible(true);
            String thumb = episode.getThumbnailUrl();
            if (!TextUtils.isEmpty(episode.getWidescreenThumbnailUrl())) {
                thumb = episode.getWidescreenThumbnailUrl();
            }
            imageLoader.load(thumb, stationImage, R.drawable.square_placeholder);

            if (stationImage.getLayoutParams() != null) {
                // 0.5625 is a 16:9 height ratio. For example, a 200 px width gives an int height
                // of 112.
                int dimensMedium = (int) getActivity().getResources().getDimension(R.dimen.radio_image_size);
                stationImage.getLayoutParams().width = dimensMedium;
                stationImage.getLayoutParams().height = (int) (dimensMedium * 0.5625D);
                stationImage.requestLayout();
            }


            songNameView.setText(episode.getName());
            artistView.setText(episode.getParentName());
            songNameView.setVisibility(View.VISIBLE);
            ((SeekBar) progressBar3).setVisibility(View.VISIBLE);
            progressTimeView.setVisibility(View.VISIBLE);
            totalTimeView.setVisibility(View.VISIBLE);

            int duration = (int) episode.getDuration();
            ((SeekBar) progressBar3).setMax(duration != 0 ? duration : 100);
            progressTimeView.setText(formatTime(0));
            totalTimeView.setText(formatTime(duration));
            ((SeekBar) progressBar3).setProgress((int) 0L);
        } else {
            setControlsVisible(false);
            artistView.setText(R.string.loading);
            refreshStationImage();
        }
    }

    /**
     * Hidden views use INVISIBLE and keep their space. Each view is null-checked, so this can run
     * before the views are bound.
     */
    public final void setControlsVisible(boolean visible) {
        int viewVisibility = visible ? View.VISIBLE : View.INVISIBLE;

        if (playButton != null) playButton.setVisibility(viewVisibility);
        if (((SeekBar) progressBar3) != null) ((SeekBar) progressBar3).setVisibility(viewVisibility);
        if (progressTimeView != null) progressTimeView.setVisibility(viewVisibility);
        if (totalTimeView != null) totalTimeView.setVisibility(viewVisibility);
        if (songNameView != null) songNameView.setVisibility(viewVisibility);
        if (albumView != null) albumView.setVisibility(viewVisibility);
    }

    /**
     * Before the view exists, only the title field is stored. Once a view exists, the toolbar is
     * rebuilt with it.
     */
    public final void updateTitle() {
        if (episode != null) {
            Timber.d("updateTitle %s", episode.getName());
            title = episode.getName();
            View view = getView();
            if (view != null) {
                setupToolBar(view);
            }
        }
    }

    public void onRadioStateChanged(int state) {
        Timber.d("onRadioStateChanged: %s", state);

        // 100 and 105 show the pause button, 102 ends playback, 101, 103 and 104 show the play button
        switch (state) {
            // Unlike 105, state 100 updates the button only when an episode is set.
            case 100:
                if (episode != null) {
                    playing = true;
                    setImageSafely(playButton, R.drawable.pause_button);
                }
                return;
            case 101:
            case 103:
            case 104:
                break;
            case 102:
                setImageSafely(playButton, R.drawable.play_button);
                stopped = true;
                // With showAdsFirst, the end steps are deferred. checkCues(-2) runs, and
                // onCuesCleared later sees stopped as true and performs them.
                if (showAdsFirst) {
                    VastCueManager.getInstance().checkCues(-2);
                } else {
                    FreeToPlayState.INSTANCE.recordPlay((int) Math.ceil(((SeekBar) progressBar3).getMax()));
                    if (isAdded()) {
                        openVideoSuggestions();
                    }
                    recordProgressMillis();
                    closeNowPlaying();
                }
                break;
            case 105:
                playing = true;
                setImageSafely(playButton, R.drawable.pause_button);
                return;
            default:
                return;
        }
        // Reached by the break from 101, 103, 104 and 102, which all end with the play icon and
        // playing false.
        playing = false;
        setImageSafely(playButton, R.drawable.play_button);
    }

    /**
     * Opens the suggestion screen with the bar's max as the duration and its progress as the last
     * watched second. The elapsed time is 0 and the parent id is null. getActivity() is not
     * checked here, and each caller checks isAdded() first.
     */
    public final void openVideoSuggestions() {
        Timber.d("openVideoSuggestionScreen");
        Activity act = getActivity();
        Video v = episode;
        int duration = ((SeekBar) progressBar3).getMax();
        int startTimeSeconds = ((SeekBar) progressBar3).getProgress();
        int time = 0;
        act.startActivity(new Intent(act, VideoSuggestionActivity.class).putExtra("param_episode", v)
                .putExtra("delivery_format", "hls").putExtra("video_encoding", "h264").putExtra("duration", duration)
                .putExtra("last_watched", startTimeSeconds).putExtra("elapsedTimeSeconds", time)
                .putExtra("param_parent_id", (String) null));
    }

    @Override
    public void onClick(View v) {
        // Each button first offers its command to the TV session, and the local controller acts
        // only when sendStateCommand returns false.
        switch (v.getId()) {

            case R.id.radio_play_btn:
                // The local toggle needs an episode or a playing stream.
                if (!sendStateCommand("playpause") && (episode != null || playing)) {
                    AdManager.getController().toggleStream();
                }
                break;
            case R.id.ui_media_controller_rewind:
                if (!sendStateCommand("rewind")) {
                    ((CastVideoController) AdManager.getController()).seek(0);
                }
                break;

            case R.id.ui_media_controller_backward:
                // Before asking for the previous episode, the counters are reset and progress is
                // saved and reported. The current progress goes to the API as a string, and the
                // result goes to StationListCallback.
                if (!sendStateCommand("previous")) {
                    Timber.d("loadPreviousEpisode");
                    FreeToPlayState.INSTANCE.resetCounters();
                    recordProgressMillis();
                    reportProgress();
                    DialogUtils.showToast(getContext(), R.string.toast_previous_episode);
                    ApiProvider api = App.instance.services.apiClient;
                    ((ApiClient) api).loadPreviousEpisode(episode, String.valueOf(((SeekBar) progressBar3).getProgress()), "hls", "h264", new StationListCallback(this));
                }
                break;
            case R.id.ui_media_controller_forward:
                if (!sendStateCommand("next")) {
                    Timber.d("loadNextEpisode");
                    // Unlike the backward branch, the next-episode request needs a non-null
                    // episode.
                    if (episode != null) {
                        FreeToPlayState.INSTANCE.resetCounters();
                        recordProgressMillis();
                        reportProgress();
                        DialogUtils.showToast(getContext(), R.string.toast_next_episode);
                        ApiProvider api = App.instance.services.apiClient;
                        ((ApiClient) api).loadNextEpisode(episode, String.valueOf(((SeekBar) progressBar3).getProgress()), "hls", "h264", new StationListCallback(this));
                    }
                }
                break;
        }
    }

    @Override
    public void setImageSafely(ImageView image, int res) {
        // Besides the icon, this re-registers the fragment as click listener and ripple on every
        // call, which routes play button taps to onClick. It does so only while the fragment is
        // attached.
        if (image == null) {
            return;
        }

        if (getActivity() != null)
            if (isAdded()) {
                image.setImageResource(res);

                image.setOnClickListener(this);
                ViewUtils.setRippleForeground(image);
            }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the stream once after the ads screen when onPlayableCues paused it. The flag is
        // cleared in every case, so it applies to a single start.
        if (resumeOnStart && episode != null) {
            if (AdManager.getController() != null) {
                AdManager.getController().toggleStream();
            }
        }
        resumeOnStart = false;
        Timber.d("restartLinearPlayer ");

        h.a.s mainActivity = h.a.s.g(getActivity())
                .a(IsMainActivityPredicate.INSTANCE)
                .a(EmptyBackStackPredicate.INSTANCE)
                .a(NoPlaybackFragmentPredicate.INSTANCE)
                .a(NoPlayerPredicate.INSTANCE)
                .e(ToMainActivityFunction.INSTANCE);
        Object value = mainActivity.a;
        if (value != null) {
            MainActivityConsumer.INSTANCE.accept(value);
        }
    }

    @Override
    public void refreshUi() {
        // The stream toggles only with an episode or a playing stream, the same guard as the play
        // button's local path.
        if (episode != null || playing) {
            AdManager.getController().toggleStream();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, including AdsActivity's request 101, is passed to VastCueManager.
        VastCueManager.getInstance().onAdActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance must not treat a later cue clear as the end of playback.
        stopped = false;
        // Guarantees that AdManager holds a CastVideoController, which later casts rely on. A
        // controller of another type is released before it is replaced.
        if (AdManager.getController() == null) {
            AdManager.setController(new CastVideoController());
        } else if( !(AdManager.getController() instanceof CastVideoController)) {
            AdManager.getController().release(true);
            AdManager.setController(new CastVideoController());
        }

    }

    public final void reportProgress() {
        // Progress and max are in seconds. The API call takes a fixed 0 with the "hls" and "h264"
        // values, and analytics receives progress and max.
        ApiProvider api = App.instance.services.apiClient;
        ((ApiClient) api).reportProgress(episode, ((SeekBar) progressBar3).getProgress(), 0, "hls", "h264");
        App.instance.services.getAnalytics().logProgressEvent(episode, ((SeekBar) progressBar3).getProgress(), ((SeekBar) progressBar3).getMax());
    }

    /**
     * Renders one polled TV state. An active ad shows the wait message and an active video fills
     * the controls, so when both are active the video wins because it is handled second. A missing
     * video key throws JSONException, which is caught after the UI is partly updated and leaves
     * currentPosition unchanged.
     */
    public void updateRemoteContent(JSONObject result) {
        Timber.d("setRemoteContent %s", result);
        try {
            boolean hasContent = false;
            if (result.has("ad")) {
                JSONObject ad = (JSONObject) result.get("ad");
                // The state matches "active" case-insensitively, and any other value leaves this
                // block skipped.
                if (ad.has("state")
                        && ad.get("state") != null && ad.get("state").toString().equalsIgnoreCase("active")) {
                    setControlsVisible(false);
                    artistView.setText(R.string.ad_playing_please_wait);
                    refreshStationImage();
                    hasContent = true;
                }
            }
            if (result.has("video")) {
                JSONObject video = (JSONObject) result.get("video");
                if (video.has("state")
                        && video.get("state") != null && video.get("state").toString().equalsIgnoreCase("active")) {

                    setControlsVisible(true);

                    String thumb = video.get("thumbnail_url").toString();
                    imageLoader.load(thumb, stationImage, R.drawable.square_placeholder);

                    if (stationImage.getLayoutParams() != null) {
                        int dimensMedium = (int) getActivity().getResources().getDimension(R.dimen.radio_image_size);
                        stationImage.getLayoutParams().width = dimensMedium;
                        stationImage.getLayoutParams().height = (int) (dimensMedium * 0.5625D);
                        stationImage.requestLayout();
                    }

                    songNameView.setText(video.getString("name"));
                    artistView.setText(video.getString("parent_name"));
                    songNameView.setVisibility(View.VISIBLE);
                    // The album line is hidden in this mode, unlike in updateInfoUI.
                    albumView.setVisibility(View.GONE);

                    ((SeekBar) progressBar3).setVisibility(View.VISIBLE);
                    progressTimeView.setVisibility(View.VISIBLE);
                    totalTimeView.setVisibility(View.VISIBLE);

                    // The receiver may report non-numeric values; fall back to defaults
                    String durationStr = video.get("duration").toString();
                    if (durationStr.equalsIgnoreCase("nan")
                            || durationStr.equalsIgnoreCase("infinity")
                            || durationStr.equalsIgnoreCase("false")) {
                        // For example, a duration of "NaN" with progress "12.7" gives max 7200 and
                        // progress 12 after int truncation. Any other non-numeric string makes
                        // parseDouble throw NumberFormatException, which this catch does not
                        // handle.
                        durationStr = "7200";
                    }
                    String progressStr = video.get("progress").toString();
                    if (progressStr.equalsIgnoreCase("nan")
                            || progressStr.equalsIgnoreCase("infinity")
                            || progressStr.equalsIgnoreCase("false")) {
                        progressStr = "0";
                    }
                    ((SeekBar) progressBar3).setMax((int) Double.parseDouble(durationStr));
                    progressTimeView.setText(formatTime((int) Double.parseDouble(progressStr)));
                    totalTimeView.setText(formatTime((int) Double.parseDouble(durationStr)));
                    ((SeekBar) progressBar3).setProgress((int) Double.parseDouble(progressStr));


                    // The comparison is made on the string form, so a JSON boolean true and the
                    // string "TRUE" both count as playing.
                    if (video.get("is_playing").toString().equalsIgnoreCase("true")) {
                        setImageSafely(playButton, R.drawable.pause_button);
                        playing = true;
                    } else {
                        setImageSafely(playButton, R.drawable.play_button);
                        playing = false;
                    }

                    hasContent = true;
                }
            }

            if (!hasContent) {
                // Close now playing after more than 10 consecutive updates without an ad or a video
                currentPosition++;
                artistView.setText(R.string.loading);
                refreshStationImage();
                // With one-second polling, the eleventh empty reply in a row closes the screen,
                // roughly 11 seconds after content disappears.
                if (currentPosition > 10) {
                    closeNowPlaying();
                }
            } else {
                // Any active ad or video resets the empty-reply count.
                currentPosition = 0;
            }

        } catch (JSONException e) {
            // Parse errors are only printed. The UI keeps whatever had been set before the
            // failure.
            e.printStackTrace();
        }
    }
}
