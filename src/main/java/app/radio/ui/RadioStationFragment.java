/*
 * Screen for one radio station that runs in two modes. When the cast manager is launchable, the
 * fragment sends a station command to the receiver and then polls the receiver state every second;
 * applyStationJson turns a receiver state object into view contents. Otherwise it plays through
 * the shared RadioPlayer held by AdManager, requests radio_play from the API, and shows station
 * metadata through updateInfoUi. Remote left and right keys move a selection across the like, play
 * and skip controls, and the select key clicks the chosen control. Each resume registers the
 * fragment as the player's listener, and each stop detaches it, stops polling and may stop the
 * player.
 */
package app.radio.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.content.model.ContentItem;
import app.content.model.RadioStation;
import app.ui.handlers.ViewUtils;
import app.widgets.CheckBoxAnimations;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.player.AdManager;
import app.player.PlayCallback;
import app.player.PlaybackListener;
import app.player.RadioPlayer;
import remote.keys.KeyEventHandler;
import remote.keys.RemoteKeyCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RadioStationFragment extends BaseRadioFragment implements PlaybackListener, RemoteKeyCallbacks {
    /**
     * Set by SkipClickListener when a skip happens while audio is playing.
     */
    public boolean autoPlay = false;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so
     * pollRunnable runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Thumbnail URL last loaded from receiver state. applyStationJson reloads the image only when
     * the URL changes, so repeated polls with the same picture skip the load.
     */
    public String lastThumbnailUrl;
    /**
     * Set after a station command is sent to the receiver and cleared by resetStationView.
     * onResume restarts polling only while it is true.
     */
    private boolean pollRunning = false;
    // Polls the cast receiver for the radio state every second.
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            RadioStationFragment.this.sendStateCommand("retrieve");
            // Re-posts itself, so polling continues until removeCallbacks runs in resetStationView
            // or onStop.
            RadioStationFragment.this.handler.postDelayed(RadioStationFragment.this.pollRunnable, 1000);
        }
    };

    /**
     * Indices for selectedControl, ordered left to right. The left and right keys keep the value
     * within 0 to 2.
     */
    private static final int LIKE_CONTROL = 0, PLAY_CONTROL = 1, SKIP_CONTROL = 2;

    public AppCompatCheckBox likeButton;

    public ImageView nextStationButton;
    /**
     * Starts on the play control. The == tests against the int constants unbox this Integer, so
     * they compare values.
     */
    public Integer selectedControl = PLAY_CONTROL;

    public final KeyEventHandler helper = new KeyEventHandler(this);

    @Override
    public boolean onSelectKey(View view) {
        // Clicks the selected control, which runs that control's own click listener. The key is
        // always reported as handled.
        if (selectedControl == LIKE_CONTROL) {
            likeButton.performClick();
        } else if (selectedControl == PLAY_CONTROL) {
            playButton.performClick();
        } else if (selectedControl == SKIP_CONTROL) {
            nextStationButton.performClick();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Timber.d("onCreate");
        // Guarantees that the shared player is a RadioPlayer, which the RadioPlayer casts
        // throughout this class rely on. If no player exists, one is created. A player of another
        // type is stopped and replaced.
        if (AdManager.getPlayer() == null) {
            AdManager.setPlayer(new RadioPlayer(requireContext()));
        } else if (!(AdManager.getPlayer() instanceof RadioPlayer)) {
            AdManager.getPlayer().stop(true);
            AdManager.setPlayer(new RadioPlayer(requireContext()));
        }
    }

    @Override
    public boolean onLeftKey(View view) {
        // Example: from play (1), left moves to like (0) and redraws the highlight. On like,
        // nothing changes and the highlight is not redrawn.
        if (selectedControl > LIKE_CONTROL) {
            --selectedControl;
            updateSelectionAlpha();
        }
        return true;
    }
    @Override
    public boolean onRightKey(View view) {
        // Example: from play (1), right moves to skip (2). On skip, nothing changes.
        if (selectedControl < SKIP_CONTROL) {
            ++selectedControl;
            updateSelectionAlpha();
        }
        return true;
    }

    @Override
    public boolean onUpKey(View view) {
        // Up and down are consumed without any effect.
        return true;
    }
    @Override
    public boolean onDownKey(View view) {
        return true;
    }

    @Override
    public boolean onCenterLongPress(View view) {
        // These keys all report that they were not handled.
        return false;
    }

    @Override
    public boolean onBackKey(View view) {
        return false;
    }

    @Override
    public boolean onMenuKey(View view) {
        return false;
    }

    @Override
    public boolean onPlayPauseKey(View view) {
        return false;
    }

    @Override
    public boolean onCaptionsKey(View view) {
        return false;
    }

    @Override
    public boolean onAudioTrackKey(View view) {
        return false;
    }

    /**
     * Dims all three controls to half opacity, then restores the selected one to full opacity. Any
     * value other than 0 or 1 highlights the skip button.
     */
    public void updateSelectionAlpha() {
        // clean up selected item
        likeButton.setAlpha(.5f);
        nextStationButton.setAlpha(.5f);
        playButton.setAlpha(.5f);

        // set selected item
        if (selectedControl == LIKE_CONTROL) {
            likeButton.setAlpha(1f);
        } else if (selectedControl == PLAY_CONTROL) {
            playButton.setAlpha(1f);
        } else {
            nextStationButton.setAlpha(1f);
        }
    }

    @Override
    public void refreshUi() {
        // Calls play on the shared player in every case except one: the player is not playing and
        // there is no current station.
        if (!AdManager.getPlayer().isPlaying()) {
            if (AdManager.getCurrentStation() != null) {
                AdManager.getPlayer().play();
            }
        } else {
            AdManager.getPlayer().play();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_radio_station, viewGroup, false);
    }

    /**
     * Stops polling, clears the current station, and returns the screen to a blank loading state
     * with the play icon and zero progress. j1 calls it before starting a new station.
     */
    public void resetStationView() {
        Timber.d("clear");
        if (handler != null && pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
            pollRunning = false;
        }
        // The station is cleared before the views are reset, so later station lookups see no
        // station.
        AdManager.setCurrentStation(null);
        progressTimeView.setText(formatTime(0));
        progressBar3.setProgress(0);
        ImageView imageView = playButton;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.play_button);
        }
        setControlsVisible(false);
        artistView.setText(R.string.loading);
        refreshStationImage();
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden controls keep their layout space. Each view is
     * null-checked, so a view that is not yet bound is skipped.
     */
    public final void setControlsVisible(boolean z) {
        int i = z ? View.VISIBLE : View.INVISIBLE;
        View view = playButton;
        if (view != null) {
            view.setVisibility(i);
        }
        View view2 = nextStationButton;
        if (view2 != null) {
            view2.setVisibility(i);
        }
        View view3 = likeButton;
        if (view3 != null) {
            view3.setVisibility(i);
        }
        View view4 = progressBar3;
        if (view4 != null) {
            view4.setVisibility(i);
        }
        View view5 = progressTimeView;
        if (view5 != null) {
            view5.setVisibility(i);
        }
        View view6 = totalTimeView;
        if (view6 != null) {
            view6.setVisibility(i);
        }
        View view7 = songNameView;
        if (view7 != null) {
            view7.setVisibility(i);
        }
        View view8 = albumView;
        if (view8 != null) {
            view8.setVisibility(i);
        }
    }

    /**
     * Reads the receiver state from the "radio" object. Only a state of "active", in any case,
     * fills the views. Every other call, including one with no radio object, adds one to
     * currentPosition and shows the loading state. An active state resets the count to 0.
     */
    public void applyStationJson(JSONObject jSONObject) {
        // True until an active radio state is found.
        boolean status = true;
        try {
            if (jSONObject.has("radio")) {
                JSONObject jSONObject2 = (JSONObject) jSONObject.get("radio");
                if (jSONObject2.has("state") && jSONObject2.get("state") != null && jSONObject2.get("state").toString().equalsIgnoreCase("active")) {
                    status = false;
                    setControlsVisible(true);
                    // JSONObject.get throws JSONException for a missing key. The catch below logs
                    // it, which can leave the views partly updated.
                    String obj = jSONObject2.get("thumbnail_url").toString();
                    if (!obj.equals(lastThumbnailUrl)) {
                        lastThumbnailUrl = obj;
                        imageLoader.load(obj, stationImage, R.drawable.square_placeholder);
                        if (stationImage.getLayoutParams() != null) {
                            // getDimension returns pixels as a float, which is truncated to int
                            // and applied as both width and height.
                            int dimension = (int) getResources().getDimension(R.dimen.radio_image_size);
                            stationImage.getLayoutParams().width  = dimension;
                            stationImage.getLayoutParams().height = dimension;
                            stationImage.requestLayout();
                        }
                    }
                    songNameView.setText(jSONObject2.get("track_name").toString());
                    artistView.setText(String.format(getString(R.string.radio_artist_prefix), jSONObject2.get("artist_name").toString()));
                    albumView.setText(jSONObject2.get("album_name").toString());
                    artistView.setVisibility(View.VISIBLE);
                    songNameView.setVisibility(View.VISIBLE);
                    albumView.setVisibility(View.VISIBLE);
                    String obj2 = jSONObject2.get("duration").toString();
                    // "nan", "infinity" or "false" fall back to a duration of 7200 and a progress
                    // of 0. Any other value must be a number of seconds.
                    if (obj2.equalsIgnoreCase("nan") || obj2.equalsIgnoreCase("infinity") || obj2.equalsIgnoreCase("false")) {
                        obj2 = "7200";
                    }
                    String obj3 = jSONObject2.get("progress").toString();
                    if (obj3.equalsIgnoreCase("nan") || obj3.equalsIgnoreCase("infinity") || obj3.equalsIgnoreCase("false")) {
                        obj3 = "0";
                    }
                    // Example: duration "185.7" and progress "62.3" give a bar maximum of 185 and
                    // a progress of 62, and formatTime receives the same truncated seconds. Any
                    // other non-numeric text makes parseDouble throw NumberFormatException, which
                    // propagates out of this method.
                    progressBar3.setMax((int) Double.parseDouble(obj2));
                    progressTimeView.setText(formatTime((int) Double.parseDouble(obj3)));
                    totalTimeView.setText(formatTime((int) Double.parseDouble(obj2)));
                    progressBar3.setProgress((int) Double.parseDouble(obj3));
                    progressBar3.setVisibility(View.VISIBLE);
                    progressTimeView.setVisibility(View.VISIBLE);
                    totalTimeView.setVisibility(View.VISIBLE);
                    // Only the text "true", in any case, counts. Any other value shows the play
                    // icon.
                    if (jSONObject2.get("is_playing").toString().equalsIgnoreCase("true")) {
                        ImageView imageView = playButton;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.pause_button);
                        }
                    } else {
                        ImageView imageView2 = playButton;
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.drawable.play_button);
                        }
                    }
                    CheckBox checkBox = likeButton;
                    if (checkBox != null) {
                        // The like box mirrors the receiver's is_liked value in the same way: only
                        // "true" checks it.
                        checkBox.setChecked(jSONObject2.get("is_liked").toString().equalsIgnoreCase("true"));
                    }
                }
            }
            if (status) {
                currentPosition++;
                artistView.setText(R.string.loading);
                refreshStationImage();
                // Example: with no active state, the 11th call in a row pushes the count to 11 and
                // closes the now-playing view.
                if (currentPosition > 10) {
                    closeNowPlaying();
                }
            } else {
                // Any active state resets the count, so only an unbroken run of inactive calls
                // closes the view.
                currentPosition = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading state when there is no current station, when z is true (as
     * SkipClickListener passes), or when the cast manager is launchable. Otherwise it fills the
     * views from the current station with progress at zero.
     */
    public void updateInfoUi(boolean z) {
        Timber.d("updateInfoUI: %s", AdManager.getCurrentStation());
        if (AdManager.getCurrentStation() == null || z || App.instance.services.castManager().launchable) {
            setControlsVisible(false);
            artistView.setText(R.string.loading);
            refreshStationImage();
        } else {
            setControlsVisible(true);
            imageLoader.load(AdManager.getCurrentStation().getThumbnailUrl(), stationImage, R.drawable.square_placeholder);
            if (stationImage.getLayoutParams() != null) {
                stationImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.radio_image_size);
                stationImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.radio_image_size);
                stationImage.requestLayout();
            }

            songNameView.setText(AdManager.getCurrentStation().getName());
            artistView.setText(String.format(getString(R.string.radio_artist_prefix), AdManager.getCurrentStation().getArtist()));
            albumView.setText(AdManager.getCurrentStation().getAlbum());
            // The station duration is truncated to int for both the bar maximum and the total-time
            // label.
            progressBar3.setMax((int) AdManager.getCurrentStation().getDuration());
            progressBar3.setProgress(0);
            progressTimeView.setText(formatTime(0));
            totalTimeView.setText(formatTime((int) AdManager.getCurrentStation().getDuration()));
        }
        // Runs in both branches.
        hideProgress();
    }

    /**
     * j1 passes whether the player is playing. When enabled, the box is shown at full opacity and
     * gets a LikeClickListener; if the player already reports the track liked, it gets a no-op
     * callback instead and is checked. When disabled, it is shown at half opacity.
     */
    public void updateLikeButton(boolean z) {
        Timber.d("updateLikeBtn %s", z);
        if (z) {
            likeButton.setEnabled(true);
            likeButton.isFocused();
            likeButton.setAlpha(1f);
            if (!((RadioPlayer) AdManager.getPlayer()).liked) {
                CheckBoxAnimations.attach(likeButton, new LikeClickListener(this));
                return;
            }
            CheckBoxAnimations.attach(likeButton, NoOpClickListener.INSTANCE);
            likeButton.setChecked(true);
            return;
        }
        likeButton.setEnabled(false);
        likeButton.setAlpha(0.5f);
    }

    @Override
    public void onStop() {
        // A player that is not ready loses its current station and is stopped if it is not
        // playing; a ready player is left untouched. The player's listener is then cleared, so its
        // events no longer reach this fragment.
        if (!AdManager.getPlayer().isReady()) {
            AdManager.setCurrentStation(null);
            if (!AdManager.getPlayer().isPlaying()) {
                AdManager.getPlayer().stop(true);
            }
        }
        ((RadioPlayer) AdManager.getPlayer()).listener = null;
        ((RadioPlayer) AdManager.getPlayer()).setListener(null);
        // Stops the poll loop. onResume restarts it only while pollRunning is set.
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared player and registers this fragment as its listener on every resume.
        AdManager.getPlayer().reset();
        RadioPlayer player = (RadioPlayer) AdManager.getPlayer();
        player.listener = this;
        player.reset();
        ((RadioPlayer)AdManager.getPlayer()).setListener(this);
        if (pollRunning) {
            // Removes the callback before posting it, so a resume never leaves two poll loops
            // queued.
            handler.removeCallbacks(pollRunnable);
            handler.post(pollRunnable);
        }
    }

    @Override
    public void j1(View view, Bundle bundle) {
        // Binds the skip and like controls and sets the toolbar title from the param_station
        // argument, or failing that from the current station. Without a station id in the
        // argument, it only shows the current station info. With an id, it pauses and resets
        // playback, then either sends a station command to the receiver and starts polling, or
        // requests radio_play from the API.
        super.j1(view, bundle);
        ImageView imageView = view.findViewById(R.id.radio_background);
        imageView.setColorFilter(w0().getColor(R.color.color_overlay_blur));
        imageView.setImageResource(R.drawable.radio_back);

        ImageView imageView2 = view.findViewById(R.id.radio_next_station_btn);
        nextStationButton = imageView2;
        imageView2.setImageResource(R.drawable.next_button);
        nextStationButton.setOnClickListener(new SkipClickListener(this));
        ViewUtils.setRippleForeground(nextStationButton);

        AppCompatCheckBox checkBox = view.findViewById(R.id.radio_like_btn);
        likeButton = checkBox;
        // The like box is enabled only while the player is playing.
        updateLikeButton(AdManager.getPlayer().isPlaying());
        Bundle arguments = getArguments();
        ContentItem contentItem = null;
        if (arguments != null) {
            // The argument is cast to RadioStation, so a serializable of another type throws
            // ClassCastException.
            contentItem = (RadioStation) arguments.getSerializable("param_station");
            if (contentItem != null && view != null) {
                title = contentItem.getName();
                setupToolBar(view);
            } else if (AdManager.getCurrentStation() != null && view != null) {
                title = AdManager.getCurrentStation().getName();
                setupToolBar(view);
            }
        }
        Timber.d("setUpTrack %s", contentItem);
        // An absent argument, or a station without an id, leaves the existing playback alone.
        if (contentItem == null || contentItem.getId() == null) {
            updateInfoUi(false);
            return;
        }
        if (AdManager.getPlayer().isPlaying()) {
            AdManager.getPlayer().pause();
        }
        resetStationView();
        // Unchecks the box after resetStationView so the new station starts unliked.
        likeButton.setChecked(false);
        if (App.instance.services.castManager().launchable) {
            currentPosition = 0;
            String id = contentItem.getId();
            Timber.d("sendStationCommand: %s", id);
            if (App.instance.services.castManager().launchable) {
                App.instance.services.castManager().sendCommand(new Uri.Builder().scheme("station").authority(id).build().toString());
            }
            // Polls at once and marks polling as running so a later onResume restarts it.
            handler.post(pollRunnable);
            pollRunning = true;
            return;
        }
        // The progress indicator stays visible until updateInfoUi hides it.
        showProgress();
        RadioPlayer player = (RadioPlayer) AdManager.getPlayer();
        String id = contentItem.getId();
        ApiProvider api = App.instance.services.apiClient;
        String provider = player.getProvider();
        boolean requestFlag = player.getRequestFlag();
        PlayCallback callback = new PlayCallback(player);
        ((ApiClient) api).requestRadioPlay("radio_play", id, provider, false, requestFlag, callback);
    }
}
