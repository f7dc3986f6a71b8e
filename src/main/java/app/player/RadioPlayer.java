package app.player;

import android.content.Context;

import com.prinorix.app.App;
import com.prinorix.radio.RadioService;

import app.content.model.RadioTrack;
import app.network.ApiClient;
import app.radio.ui.RadioStationFragment;

import org.json.JSONObject;

/**
 * The radio, as the radio screen drives it: asks the server for a station's track ("radio_play"),
 * plays it through RadioService and tells the screen (its listener) what changed. Made by the
 * screen with its context, and then held by AdManager as the current player.
 */
public class RadioPlayer extends RadioService {
    public PlaybackListener listener;
    // Whether the current track is liked; cleared for each new track.
    public boolean liked;
    public String provider;
    public boolean requestFlag;

    public RadioPlayer(Context context) {
        attachBaseContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public String getProvider() {
        return provider;
    }

    public boolean getRequestFlag() {
        return requestFlag;
    }

    /**
     * Asks for the station's next track; skip asks for another than the one playing.
     */
    public void playStation(String stationId, boolean skip) {
        AdManager.pendingStation = stationId;
        ((ApiClient) App.instance.services.subscriptionStore).requestRadioPlay("radio_play", stationId, provider, skip, requestFlag, new PlayCallback(this));
    }

    /**
     * The track the server chose: it becomes the current station track and plays.
     */
    public void playTrack(RadioTrack track) {
        AdManager.pendingStation = null;
        AdManager.setCurrentStation(track);
        liked = false;
        duration = track.getDuration();
        playStream(track.getTrackUrl(), track.getName(), track.getArtist(), track.getThumbnailUrl());
        if (listener != null) {
            RadioStationFragment fragment = (RadioStationFragment) listener;
            fragment.updateInfoUi(false);
            fragment.updateLikeButton(true);
            fragment.setImageSafely(fragment.playButton, isPlaying() ? com.giant.babyeinstein.R.drawable.pause_button : com.giant.babyeinstein.R.drawable.play_button);
        }
    }

    /**
     * A station that could not be played: the screen stops loading.
     */
    public void onPlayFailed() {
        AdManager.pendingStation = null;
        if (listener != null) {
            ((RadioStationFragment) listener).updateInfoUi(false);
        }
    }

    @Override
    public void toggleStream() {
        super.toggleStream();
        if (listener != null) {
            RadioStationFragment fragment = (RadioStationFragment) listener;
            fragment.setImageSafely(fragment.playButton, isPlaying() ? com.giant.babyeinstein.R.drawable.pause_button : com.giant.babyeinstein.R.drawable.play_button);
        }
    }

    /**
     * The radio state that our TV app reports goes to the radio screen.
     */
    @Override
    public void setRemoteContent(JSONObject state) {
        if (listener != null) {
            ((RadioStationFragment) listener).applyStationJson(state);
        }
    }
}
