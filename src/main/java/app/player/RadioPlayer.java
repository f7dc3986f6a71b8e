package app.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prinorix.app.App;
import com.prinorix.event.RadioButtonEvent;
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

    // The started RadioService that plays the stream, once bound.
    public RadioService service;
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RadioService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };
    // The service's state changes redraw the radio screen's play button.
    public final BroadcastReceiver stateChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                RadioStationFragment fragment = (RadioStationFragment) listener;
                fragment.setImageSafely(fragment.playButton, isPlaying() ? com.giant.babyeinstein.R.drawable.pause_button : com.giant.babyeinstein.R.drawable.play_button);
            }
        }
    };

    public RadioPlayer(Context context) {
        attachBaseContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        registerReceiver(stateChanged, new IntentFilter(ACTION_STATE_CHANGED));
    }

    /**
     * The radio screen attaches (listener) or leaves (null): the global radio icon shows while
     * the radio plays with its screen gone.
     */
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
        n.c.a.c_2.b().g(new RadioButtonEvent(listener == null && isPlaying()));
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
        ((ApiClient) App.instance.services.apiClient).requestRadioPlay("radio_play", stationId, provider, skip, requestFlag, new PlayCallback(this));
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

    /**
     * The stream plays in the started RadioService, which this player binds to.
     */
    @Override
    public void playStream(String url, String title, String subtitle, String imageUrl) {
        startService(new Intent(this, RadioService.class).putExtra("url", url).putExtra("title", title)
                .putExtra("subtitle", subtitle).putExtra("image", imageUrl));
        if (service == null) {
            bindService(new Intent(this, RadioService.class), connection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void reset() {
        if (service != null) {
            service.reset();
        }
    }

    @Override
    public void stopStream() {
        if (service != null) {
            service.stopStream();
        }
    }

    @Override
    public void dispose(boolean keepCaster) {
        if (service != null) {
            service.dispose(keepCaster);
        }
        AdManager.setCurrentStation(null);
    }

    @Override
    public boolean closeSession(Runnable onClosed) {
        return service == null || service.closeSession(onClosed);
    }

    @Override
    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    @Override
    public boolean isConnected() {
        return service != null && service.isConnected();
    }

    @Override
    public boolean isReady() {
        return service != null && service.isReady();
    }

    @Override
    public void toggleStream() {
        if (service != null) {
            service.toggleStream();
        }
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
