package com.prinorix.radio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.cast.CastStreamController;
import app.cast.ConnectionController;
import app.cast.SessionCloseListener;
import app.player.AdManager;
import app.player.PlaybackController;
import app.player.StreamController;
import app.player.StreamPlayer;

import org.json.JSONObject;
import timber.log.Timber;

/**
 * Plays the radio's audio: on the phone through a StreamPlayer, or on the TV through a
 * CastStreamController while a TV that takes media is connected. As the current StreamController it
 * answers the screens; the stream's events come back through StreamCallbacks. Declared in the
 * manifest as a service, so the radio can go on while the app is in the background.
 */
public class RadioService extends Service implements StreamController, StreamPlayer.StreamCallbacks {
    public static final String ACTION_STATE_CHANGED = "com.prinorix.radio.action_radio_state_changed";
    public static final String ACTION_LOGOUT = "com.prinorix.radio.RadioSettings.LOGOUT";
    public static final String ACTION_PERMISSION_DENIED = "com.prinorix.radio.RadioSettings.PERMISSION_DENIED";
    public static final String ACTION_INTERRUPTED = "com.prinorix.radio.RadioSettings.INTERRUPTED";

    public PlaybackController playback;
    public StateReceiver stateReceiver;
    public long duration;
    public boolean finished;
    // What plays now (playStream's url, title, subtitle and image), to play it again on the phone.
    public String[] stream;

    /**
     * Registered by the main activity while the global radio icon shows: a sign-out, a denied
     * permission or an interruption stops the radio; a state change refreshes the icon.
     */
    public class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Timber.d("radio state: %s", action);
            if (ACTION_LOGOUT.equals(action) || ACTION_PERMISSION_DENIED.equals(action)) {
                dispose(true);
            } else if (ACTION_INTERRUPTED.equals(action)) {
                pause();
            }
        }
    }

    /**
     * What the app binds to: the running service, which RadioPlayer drives.
     */
    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Started by RadioPlayer with the stream to play (url, title, subtitle, image).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("url") != null) {
            playStream(intent.getStringExtra("url"), intent.getStringExtra("title"), intent.getStringExtra("subtitle"), intent.getStringExtra("image"));
        }
        return START_NOT_STICKY;
    }

    /**
     * Plays a stream, on the TV when one is connected that takes media and has no TV app of ours,
     * otherwise on the phone.
     */
    public void playStream(String url, String title, String subtitle, String imageUrl) {
        if (playback != null) {
            playback.dispose(null);
        }
        ConnectionController connection = App.instance.services.getConnectionController();
        if (connection.isDeviceConnected() && !connection.launchable && connection.device.getMediaPlayer() != null) {
            playback = new CastStreamController(this, connection);
        } else {
            playback = new StreamPlayer(this);
        }
        finished = false;
        stream = new String[]{url, title, subtitle, imageUrl};
        playback.play(url, title, subtitle, imageUrl);
    }

    public void sendState() {
        sendBroadcast(new Intent(ACTION_STATE_CHANGED).setPackage(getPackageName()));
    }

    @Override
    public void onStreamStarted() {
        Timber.d("onStreamStarted");
        sendState();
    }

    @Override
    public void onStreamPaused() {
        sendState();
    }

    @Override
    public void onStreamResumed() {
        sendState();
    }

    @Override
    public void onStreamStopped() {
        sendState();
    }

    @Override
    public void onStreamFinished() {
        finished = true;
        sendState();
    }

    // ---- StreamController

    @Override
    public void reset() {
        finished = false;
    }

    @Override
    public void stopStream() {
        if (playback != null) {
            playback.stop();
        }
    }

    @Override
    public void dispose(boolean keepCaster) {
        if (playback != null) {
            playback.dispose(null);
            playback = null;
        }
        AdManager.setCurrentStation(null);
        // the radio has ended: the started service is no longer needed
        stopSelf();
    }

    @Override
    public boolean closeSession(Runnable onClosed) {
        if (playback instanceof CastStreamController && ((CastStreamController) playback).launchSession != null) {
            CastStreamController cast = (CastStreamController) playback;
            cast.positionHandler.removeMessages(1);
            cast.launchSession.close(new SessionCloseListener(cast, onClosed));
            return false;
        }
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.play_button;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long value) {
        duration = value;
    }

    @Override
    public void setRemoteContent(JSONObject state) {
    }

    @Override
    public void toggleStream() {
        if (playback == null) {
            return;
        }
        if (playback.isPlaying()) {
            playback.pause();
        } else if (playback instanceof CastStreamController && !App.instance.services.getConnectionController().isDeviceConnected()) {
            // the TV it played on is gone: the stream plays again, on the phone
            playStream(stream[0], stream[1], stream[2], stream[3]);
        } else {
            playback.resume();
        }
    }

    @Override
    public boolean isPlaying() {
        return playback != null && playback.isPlaying();
    }

    @Override
    public boolean isConnected() {
        return playback != null;
    }

    @Override
    public boolean isReady() {
        return playback != null && !finished;
    }
}
