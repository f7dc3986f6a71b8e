package app.media.audio;

import app.events.ConnectionEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered on the event bus at start. Follows whether a TV is connected, since the sound then
 * plays on the TV.
 */
public class AudioManagerImpl {
    public ConnectionEvent lastConnection;

    @Subscribe
    public void onConnectionEvent(ConnectionEvent event) {
        lastConnection = event;
    }
}
