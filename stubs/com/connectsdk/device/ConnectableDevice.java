// Stands in for Connect SDK's com.connectsdk.device.ConnectableDevice: a TV on the network. Here the TV is
// simulated: it keeps its connection and pairing state, records the commands it gets (commands) and answers
// position, duration, play state and volume from them. Answers come on the main thread, as the SDK's do.
package com.connectsdk.device;

import android.os.SystemClock;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.MultiScreenService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device itself answers as its MediaPlayer, MediaControl and VolumeControl from its own
 * fields, while in Connect SDK these capabilities belong to the device's services and the device
 * hands them out.
 */
public class ConnectableDevice implements MediaPlayer, MediaControl, VolumeControl {
    public final String friendlyName;
    public final String ipAddress;
    public String modelName = "TV";
    public final List<DeviceService> services = new ArrayList<>();
    public final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    // Every command the TV got, in order ("connect", "playMedia <url>", "pause", "seek 5000", "volume 0.45" ...).
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    public DeviceService.PairingType pairingType = DeviceService.PairingType.NONE;
    /**
     * A fixed PIN that sendPairingKey compares against, where a real TV shows its own code on its
     * screen.
     */
    public String pinCode = "1234";
    public boolean paired;
    public boolean connected;
    public boolean pairingPending;

    // The media on the TV
    public String mediaUrl;
    public String mimeType;
    public String mediaTitle;
    public MediaControl.PlayStateStatus playState = MediaControl.PlayStateStatus.Idle;
    public long positionMs;
    public long positionAt;
    // How long any media lasts on this TV, in ms.
    public long durationMs = Long.getLong("connectsdk.duration", 600000L);
    public float volume = 0.5f;
    public LaunchSession session;
    public final List<PlayStateListener> playStateListeners = new CopyOnWriteArrayList<>();

    public ConnectableDevice(String friendlyName, String ipAddress, DeviceService service) {
        this.friendlyName = friendlyName;
        this.ipAddress = ipAddress;
        services.add(service);
        if (service instanceof MultiScreenService) {
            ((MultiScreenService) service).device = this;
        }
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Collection<DeviceService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        return friendlyName;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasCapability(String capability) {
        for (DeviceService service : services) {
            if (service.capabilities.contains(capability)) {
                return true;
            }
        }
        return false;
    }

    // ---- connection

    public void connect() {
        // Connecting takes no network step here: with no pairing needed, the device is ready at
        // once and onDeviceReady is posted to the main thread.
        commands.add("connect");
        if (pairingType != DeviceService.PairingType.NONE && !paired) {
            pairingPending = true;
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener l : listeners) {
                    l.onPairingRequired(this, services.get(0), pairingType);
                }
            });
            return;
        }
        ready();
    }

    /**
     * The TV's user accepts the pairing shown on the TV (first-screen pairing).
     */
    public void acceptPairingOnTv() {
        if (pairingPending) {
            paired = true;
            pairingPending = false;
            ready();
        }
    }

    public void sendPairingKey(String key) {
        commands.add("pairingKey " + key);
        if (!pairingPending) {
            return;
        }
        pairingPending = false;
        if (pinCode.equals(key)) {
            paired = true;
            ready();
        } else {
            fail("Wrong pairing key");
        }
    }

    public void cancelPairing() {
        commands.add("cancelPairing");
        if (pairingPending) {
            pairingPending = false;
            fail("Pairing cancelled");
        }
    }

    public void disconnect() {
        commands.add("disconnect");
        boolean was = connected;
        connected = false;
        pairingPending = false;
        endMedia(MediaControl.PlayStateStatus.Idle);
        if (was) {
            // Heard only by the listeners still attached when the answer runs.
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener l : listeners) {
                    l.onDeviceDisconnected(this);
                }
            });
        }
    }

    private void ready() {
        connected = true;
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener l : listeners) {
                l.onDeviceReady(this);
            }
        });
    }

    private void fail(String message) {
        final ServiceCommandError error = new ServiceCommandError(message);
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener l : listeners) {
                l.onConnectionFailed(this, error);
            }
        });
    }

    // ---- capabilities

    public MediaPlayer getMediaPlayer() {
        return hasCapability("MediaPlayer.Play.Video") ? this : null;
    }

    public MediaControl getMediaControl() {
        return hasCapability("MediaControl.Play") ? this : null;
    }

    public VolumeControl getVolumeControl() {
        return hasCapability("VolumeControl.Get") ? this : null;
    }

    private <T> void answer(final ResponseListener<T> listener, final T value) {
        if (listener != null) {
            Util.runOnUI(() -> listener.onSuccess(value));
        }
    }

    private void error(final ResponseListener<?> listener, String message) {
        final ServiceCommandError error = new ServiceCommandError(message);
        if (listener != null) {
            Util.runOnUI(() -> listener.onError(error));
        }
    }

    // ---- MediaPlayer

    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                          boolean shouldLoop, LaunchListener listener) {
        commands.add("playMedia " + url);
        if (!connected) {
            error(listener, "Not connected");
            return;
        }
        this.mediaUrl = url;
        this.mimeType = mimeType;
        this.mediaTitle = title;
        this.positionMs = 0;
        this.positionAt = SystemClock.uptimeMillis();
        this.session = new LaunchSession(this);
        // A real renderer starts playing on playMedia, but this stub leaves the media Paused until
        // play is sent.
        setState(MediaControl.PlayStateStatus.Paused);
        answer(listener, new MediaLaunchObject(session, this));
    }

    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        commands.add("close");
        if (launchSession == session) {
            endMedia(MediaControl.PlayStateStatus.Idle);
        }
        answer(listener, null);
    }

    private void endMedia(MediaControl.PlayStateStatus state) {
        session = null;
        mediaUrl = null;
        positionMs = 0;
        setState(state);
    }

    // ---- MediaControl

    /**
     * The position as played so far; media that reaches its duration is finished.
     */
    public synchronized long currentPosition() {
        // Finishing is found only when the position is asked for: a playing item past durationMs
        // turns Finished during that call, and no timer ends it on its own.
        long position = positionMs;
        if (playState == MediaControl.PlayStateStatus.Playing) {
            position += SystemClock.uptimeMillis() - positionAt;
            if (position >= durationMs) {
                positionMs = durationMs;
                positionAt = SystemClock.uptimeMillis();
                setState(MediaControl.PlayStateStatus.Finished);
                return durationMs;
            }
        }
        return position;
    }

    private synchronized void setState(MediaControl.PlayStateStatus state) {
        if (state == playState) {
            return;
        }
        playState = state;
        for (final PlayStateListener l : playStateListeners) {
            answer(l, state);
        }
    }

    private boolean hasMedia(ResponseListener<?> listener) {
        if (session == null) {
            error(listener, "No media");
            return false;
        }
        return true;
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        commands.add("play");
        if (hasMedia(listener)) {
            positionMs = currentPosition();
            positionAt = SystemClock.uptimeMillis();
            setState(MediaControl.PlayStateStatus.Playing);
            answer(listener, null);
        }
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        commands.add("pause");
        if (hasMedia(listener)) {
            positionMs = currentPosition();
            positionAt = SystemClock.uptimeMillis();
            setState(MediaControl.PlayStateStatus.Paused);
            answer(listener, null);
        }
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        commands.add("stop");
        if (hasMedia(listener)) {
            positionMs = 0;
            setState(MediaControl.PlayStateStatus.Idle);
            answer(listener, null);
        }
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        commands.add("seek " + position);
        if (hasMedia(listener)) {
            positionMs = Math.max(0, Math.min(position, durationMs));
            positionAt = SystemClock.uptimeMillis();
            answer(listener, null);
        }
    }

    @Override
    public void getPosition(PositionListener listener) {
        if (session == null) {
            error(listener, "No media");
            return;
        }
        // in whole seconds, as a TV's media renderer tells its position
        Util.runOnUI(() -> listener.onSuccess(currentPosition() / 1000 * 1000));
    }

    @Override
    public void getDuration(DurationListener listener) {
        if (hasMedia(listener)) {
            answer(listener, durationMs);
        }
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        playStateListeners.add(listener);
        answer(listener, playState);
        return new ServiceSubscription<>(playStateListeners);
    }

    // ---- VolumeControl

    @Override
    public void getVolume(VolumeListener listener) {
        answer(listener, volume);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        commands.add("volume " + volume);
        this.volume = volume;
        answer(listener, null);
    }
}
