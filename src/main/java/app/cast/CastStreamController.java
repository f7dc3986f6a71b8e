/*
 * Plays audio on a connected cast device through Connect SDK's MediaPlayer and MediaControl,
 * behind the PlaybackController interface. play launches the media, and the launch result stores
 * the session and control, subscribes to play-state changes and starts a 100 ms position poll on
 * the main looper. pause, resume and stop check streamState, update it before the device replies,
 * and report success through StreamCallbacks cast to RadioService. When the device can't report
 * play state, the poll ends the stream itself once less than a second remains.
 */
package app.cast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prinorix.radio.RadioService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import app.player.Callback;
import app.player.PlaybackController;
import app.player.StreamPlayer.StreamCallbacks;

import java.util.concurrent.TimeUnit;
import timber.log.Timber;

// Stream states: 200 playing, 201 stopped, 204 finished, 205 paused, 206 resumed
public class CastStreamController implements PlaybackController {
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;
    public MediaControl mediaControl;
    public LaunchSession launchSession;
    public com.connectsdk.service.capability.MediaPlayer mediaPlayer;

    public long position;
    public long durationMs = 0;
    /**
     * Set when the play-state subscription reports an error. It tells the position poll to detect
     * the end of the stream from position and duration instead.
     */
    public boolean forceFinishPending = false;
    public StreamCallbacks callbacks;
    /**
     * Starts at 0, which no method treats as playing: pause and resume ignore it, and stop just
     * moves it to 201.
     */
    public int streamState;

    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {
        @Override
        public void onError(ServiceCommandError error) {
            String str = "PlayState Listener error = ";
            Timber.d(str + error);
            CastStreamController.this.forceFinishPending = true;
        }

        @Override
        public void onSuccess(MediaControl.PlayStateStatus state) {
            String str = "PlayState changed | playState = ";
            Timber.d(str + state);

            // Only Finished is acted on; other play states are only logged, so a pause or stop
            // made on the device itself leaves streamState unchanged.
            switch (state) {
                case Finished:
                    streamState = 204;

                    StreamCallbacks streamCallbacks = callbacks;
                    if (streamCallbacks != null) {
                        ((RadioService) streamCallbacks).onStreamFinished();
                    }
                    break;
            }
        }
    };

    /**
     * The device's MediaPlayer is captured once, and if it is null, play only logs. callbacks must
     * be a RadioService, since every callback below casts to it.
     */
    public CastStreamController(StreamCallbacks callbacks, ConnectionController cManager) {
        mediaPlayer = cManager.device.getMediaPlayer();
        this.callbacks = callbacks;
    }

    @Override
    public void stop() {
        // From 200 or 206 a stop command is sent, and onStreamStopped follows on success. From
        // other states except 201 the stream is only marked stopped, with no command and no
        // callback.
        if (streamState != 201) {
            if (streamState == 200 || streamState == 206) {
                mediaControl.stop(new ResponseListener<Object>() {
                    @Override
                    public void onError(ServiceCommandError error) {
                        String str = "stopStream onError: ";
                        Timber.e(str + error);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        StreamCallbacks streamCallbacks = callbacks;
                        if (streamCallbacks != null) {
                            ((RadioService) streamCallbacks).onStreamStopped();
                        }
                    }
                });
            }

            // The state changes without waiting for the device, so a failed stop still leaves 201,
            // and later pause or resume calls are ignored.
            streamState = 201;
        }
    }

    @Override
    public void resume() {
        // Only a paused stream (205) resumes. Because 206 is set before the command is sent, a
        // second call before the reply does nothing.
        if (streamState == 205) {
            streamState = 206;

            mediaControl.play(new ResponseListener<Object>() {
                @Override
                public void onError(ServiceCommandError error) {
                    String str = "resumeStream error: ";
                    Timber.e(str + error);
                }

                @Override
                public void onSuccess(Object obj) {
                    StreamCallbacks streamCallbacks = callbacks;
                    if (streamCallbacks != null) {
                        ((RadioService) streamCallbacks).onStreamResumed();
                    }
                }
            });

        }
    }

    @Override
    public void pause() {
        if (streamState == 200 || streamState == 206) {
            // Setting 205 first makes repeated pauses do nothing, even if the device rejects this
            // one.
            streamState = 205;

            mediaControl.pause(new ResponseListener<Object>() {
                @Override
                public void onError(ServiceCommandError error) {
                    Timber.e("pauseStream error");
                }

                @Override
                public void onSuccess(Object obj) {
                    StreamCallbacks streamCallbacks = callbacks;
                    if (streamCallbacks != null) {
                        ((RadioService) streamCallbacks).onStreamPaused();
                    }
                }
            });
        }
    }

    @Override
    public void play(String url, String title, String subtitle, String imageUrl) {
        // resume acts only when paused, so a paused stream is set playing on its old control
        // before the new media launches; in any other state it does nothing.
        resume();

        if (mediaPlayer != null) {
            MediaPlayer.LaunchListener launchListener = new MediaPlayer.LaunchListener() {
                @Override
                public void onError(ServiceCommandError error) {
                    String str = "playStream error ";
                    Timber.e(str + error);
                }

                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunch) {
                    // These two are stored first because both the poll and dispose check
                    // launchSession, and the poll also needs mediaControl.
                    launchSession = mediaLaunch.launchSession;
                    mediaControl = mediaLaunch.mediaControl;
                    mediaControl.play(null);
                    // Detaching from the previous subscription keeps one listener per launch, so a
                    // finish isn't reported twice after a replay.
                    if (playStateSubscription != null) {
                        playStateSubscription.removeListener(playStateListener);
                    }
                    playStateSubscription = mediaControl.subscribePlayState(playStateListener);

                    positionHandler.sendEmptyMessageDelayed(1, 100);
                    StreamCallbacks streamCallbacks = callbacks;
                    if (streamCallbacks != null) {
                        ((RadioService) streamCallbacks).onStreamStarted();
                    }

                    // 200 is set only after onStreamStarted returns, so a pause called from inside
                    // that callback is ignored.
                    streamState = 200;
                }
            };
            // Launches the URL as audio/mp3 with looping off.
            mediaPlayer.playMedia(url, "audio/mp3", title, subtitle, imageUrl, false, launchListener);
            return;
        }
        Timber.e("mediaPlayer == null");
    }

    @Override
    public void dispose(final PlaybackController.DisposeCallback callback) {
        // With a session, the play-state listener and the pending poll are detached before the
        // close starts.
        if (launchSession != null) {
            if (playStateSubscription != null) {
                playStateSubscription.removeListener(playStateListener);
            }
            positionHandler.removeMessages(1);

            launchSession.close(new ResponseListener<Object>() {
                @Override
                public void onError(ServiceCommandError error) {
                    String str = "dispose error: ";
                    Timber.e(str + error);
                    // A failed close clears the session and callbacks just as a successful one
                    // does, so onDisposed runs either way.
                    launchSession = null;
                    callbacks = null;

                    if (callback != null) {
                        ((Callback) callback).onDisposed();
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    launchSession = null;
                    callbacks = null;

                    if (callback != null) {
                        ((Callback) callback).onDisposed();
                    }
                }
            });
            // State is 201 before the close completes; onDisposed runs once the close succeeds or fails.
            streamState = 201;
            return;
        }

        // Without a launch session there is nothing to close, and onDisposed runs at once;
        // callback must be a Callback.
        streamState = 201;
        if (callback != null) {
            ((Callback) callback).onDisposed();
        }
    }

    @Override
    public boolean isPlaying() {
        // Paused (205), stopped (201) and finished (204) all count as not playing.
        return streamState == 200 || streamState == 206;
    }

    @Override
    public int getCurrentPosition() {
        // Milliseconds from the last successful poll, narrowed to int.
        return (int) position;
    }

    public Handler positionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The poll stops itself: once launchSession is cleared, the next tick fails this check
            // and isn't rescheduled.
            if (msg.what == 1 && launchSession != null && mediaControl != null) {
                mediaControl.getPosition(new MediaControl.PositionListener() {
                    @Override
                    public void onError(ServiceCommandError error) {
                    }

                    @Override
                    public void onSuccess(Long posMs) {
                        position = posMs;
                        // The duration request is asynchronous, so the check below uses a duration
                        // from an earlier tick. Until one arrives, durationMs stays 0 and the
                        // forced finish can't fire.
                        mediaControl.getDuration(new DurationListenerAdapter(CastStreamController.this));

                        if (durationMs > 0 && forceFinishPending) {
                            // Both values are truncated to whole seconds before subtracting. With
                            // a 180500 ms duration, position 179900 gives 180 - 179 = 1 and keeps
                            // waiting, while position 180000 gives 0 and finishes.
                            float playedDuration = (float) TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MILLISECONDS.toSeconds(position);
                            if (playedDuration < 1) {
                                Timber.d("Force Finish due to lack of State Support");

                                // Clearing the flag makes the forced finish fire once per
                                // subscription error.
                                forceFinishPending = false;
                                streamState = 204;

                                StreamCallbacks streamCallbacks = callbacks;
                                if (streamCallbacks != null) {
                                    ((RadioService) streamCallbacks).onStreamFinished();
                                }
                            }
                        }
                    }
                });

                // The next tick is scheduled right away, not after the reply, so requests overlap
                // when the device answers slower than 100 ms.
                CastStreamController.this.positionHandler.sendEmptyMessageDelayed(1, 100);
            }
        }
    };
}
