/*
 * Drives video playback on a cast device and mirrors it onto the TvRemoteFragment held in view.
 * PlayMediaLaunchListener fills in launchSession and mediaControl once media launches. After that,
 * toggleStream, seek and stopStream go either through that MediaControl or, for launchable
 * connections, through string commands on the ConnectionController. Device callbacks come back
 * through the listener fields: play-state changes become numeric states on the fragment, and the
 * position callback updates the seek bar, triggers ad cues and can end the stream itself. The
 * duration and volume callbacks store or display their values, and closeSession and dispose tear
 * the shared state down again.
 */
package app.cast;

import android.widget.SeekBar;

import com.prinorix.app.App;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import com.giant.babyeinstein.R;

import app.config.VastCueManager;
import app.content.model.Video;
import app.radio.ui.TvRemoteFragment;
import app.startup.AppUtils;
import app.player.AdManager;
import app.player.AdsListener;
import app.player.StreamController;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import timber.log.Timber;

public class CastVideoController implements StreamController {

    /**
     * Period in milliseconds of the position poll timer, the same 20 ms step the position listener
     * rounds to for ad cues.
     */
    private static final long TIMER_INTERVAL = 20;
    public ConnectionController connection;
    public LaunchSession launchSession;
    public MediaControl mediaControl;
    public boolean playing;
    /**
     * Every use casts this to TvRemoteFragment, so only that type may be assigned. Callbacks check
     * it for null before touching the UI, and isConnected depends on it.
     */
    public AdsListener view;
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;
    /**
     * Set when the play-state subscription reports an error; the position listener then ends the
     * stream itself when fewer than two seconds remain.
     */
    public boolean forceFinish = false;

    /**
     * The shared ConnectionController's device and launchable flag decide which path each command
     * takes.
     */
    public CastVideoController() {
        this.connection = App.instance.services.getConnectionController();
    }

    @Override
    public void reset() {

    }

    @Override
    public void stopStream() {
        if (mediaControl!=null){
            Timber.d("stopStream try to stop media");
            // playing is cleared only when the device confirms the stop.
            mediaControl.stop(new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    Timber.d("stopStream onSuccess");
                    playing = false;

                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.d("stopStream onError");
                    if (view != null) {
                        ((TvRemoteFragment) view).onRadioStateChanged(103);
                    }
                }
            });
            view = null;
        } else{
            Timber.d("stopStream no media");
        }
    }

    /**
     * Resets the fragment's progress, play button, controls, artist text and image before
     * detaching it; the ad in AdManager is cleared whether or not a view was attached.
     */
    @Override
    public void dispose(boolean keepCaster) {
        Timber.d("dispose");
        if (view != null) {
            TvRemoteFragment fragment = (TvRemoteFragment) view;
            Timber.d("clear");
            // The pending task is removed only when both the handler and the task exist.
            if (fragment.handler != null && fragment.retrieveTask != null) {
                fragment.handler.removeCallbacks(fragment.retrieveTask);
            }
            fragment.progressTimeView.setText(fragment.formatTime(0));
            ((SeekBar) fragment.progressBar3).setProgress(0);
            fragment.setImageSafely(fragment.playButton, R.drawable.play_button);
            fragment.setControlsVisible(false);
            fragment.artistView.setText(R.string.loading);
            fragment.refreshStationImage();
            AdManager.setAd(null);
            fragment.episode = null;
        }
        view = null;
        playing = false;
        AdManager.setAd(null);
    }

    /**
     * Returns true when there is no launch session to close. Otherwise it starts an asynchronous
     * close and returns false, and onClosed runs only after the device confirms, not on error.
     */
    @Override
    public boolean closeSession(final Runnable onClosed) {

        Timber.d("close session");

        if (launchSession != null) {
            // The play-state listener and position timer are stopped before the close is sent, so
            // they stop reporting while the session goes away.
            if (playStateSubscription != null) {
                playStateSubscription.removeListener(playStateListener);
            }

            if (positionTimer != null) {
                positionTimer.shutdown();
                positionTimer = null;
            }

            launchSession.close(new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    launchSession = null;
                    view = null;
                    if (onClosed != null) {
                        onClosed.run();
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.e("Close session error %s", error.getMessage());
                }
            });
            return false;
        }

        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.now_playing_redirect_tv;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long val) {
        duration = val;
    }

    /**
     * The JSON reaches the fragment only while a view is attached; otherwise it is dropped.
     */
    @Override
    public void setRemoteContent(JSONObject jsonObject) {
        Timber.d("setRemoteContent");
        if (view != null) {
            ((TvRemoteFragment) view).updateRemoteContent(jsonObject);
        }
    }

    /**
     * Launchable connections get a play/pause command string. Otherwise the playing flag picks
     * pause or play, and the flag changes only when the device confirms.
     */
    @Override
    public void toggleStream() {
        Timber.d("toggleStream");
        if (connection.launchable) {
            connection.sendCommand("state://playpause");
        } else if (mediaControl != null) {
            if (playing) {
                mediaControl.pause(new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        playing = false;
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        if (view != null) {
                            ((TvRemoteFragment) view).onRadioStateChanged(103);
                        }
                    }
                });
            } else {
                mediaControl.play(new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        playing = true;
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        if (view != null) {
                            ((TvRemoteFragment) view).onRadioStateChanged(103);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Connected means a launch session exists and a view is still attached; a finished stream
     * detaches the view and so reads as disconnected.
     */
    @Override
    public boolean isConnected() {
        return launchSession != null && view != null;
    }

    /**
     * Single-thread executor running PositionPollTask; replaced by startPositionTimer and shut
     * down by closeSession.
     */
    public ScheduledThreadPoolExecutor positionTimer;
    /**
     * Media length in milliseconds, set by durationListener or setDuration; while it is zero the
     * forced-finish check is skipped.
     */
    public long duration;

    /**
     * Any previous timer is shut down first so only one poll task runs; the new one starts at once
     * and repeats every 20 ms.
     */
    public final void startPositionTimer() {
        if (positionTimer != null) {
            positionTimer.shutdown();
            positionTimer = null;
        }

        positionTimer = new ScheduledThreadPoolExecutor(1);
        positionTimer.scheduleAtFixedRate(new PositionPollTask(this), 0, TIMER_INTERVAL, TimeUnit.MILLISECONDS);
    }

    public void seek(final int seconds) {
        if (connection.device != null && mediaControl != null && connection.device.hasCapability("MediaControl.Seek")) {
            mediaControl.seek(TimeUnit.SECONDS.toMillis(seconds), new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    Timber.d("seek onSuccess %s", seconds);
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.d("seek onError %s", seconds);
                }
            });
        } else if (connection.device != null && connection.launchable) {
            connection.sendCommand("state://seek/" + seconds);
        } else {
            Timber.w("seek doesn't support");
        }
    }

    /**
     * Maps device play states to fragment states. Finished also detaches the view, which makes
     * isConnected false and keeps later position updates away from the fragment.
     */
    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {

        @Override
        public void onSuccess(final MediaControl.PlayStateStatus object) {

            MediaControl.PlayStateStatus playState = object;
            Timber.d("Playstate changed | playState = %s ", playState);

            // Reported view states: 105 playing, 104 paused, 102 finished
            switch (playState) {
                case Playing:
                    if (view != null) {
                        ((TvRemoteFragment) view).onRadioStateChanged(105);
                    }

                    break;
                case Paused:
                    if (view != null) {
                        ((TvRemoteFragment) view).onRadioStateChanged(104);
                    }
                    break;
                case Finished:
                    if (view != null) {
                        ((TvRemoteFragment) view).onRadioStateChanged(102);
                        view = null;
                    }

                    break;

                default:
                    break;
            }
        }

        // Any subscription error switches to forced finishing driven by position updates.
        @Override
        public void onError(ServiceCommandError error) {
            Timber.d("Playstate Listener error = %s", error.getMessage());
            forceFinish = true;
        }
    };

    /**
     * Multiplies the reported volume by 100 for the volume bar, so 0.35 sets progress 35.
     */
    public VolumeControl.VolumeListener volumeListener = new VolumeControl.VolumeListener() {

        @Override
        public void onError(ServiceCommandError error) {
            Timber.d("Error getting Volume: %s", error.getMessage());
        }

        @Override
        public void onSuccess(Float volume) {

            Float floatVolume = volume;

            if (view != null) {
                SeekBar volumeBar = ((TvRemoteFragment) view).volumeBar;
                if (volumeBar != null) {
                    volumeBar.setProgress((int) (floatVolume * 100.0F));
                }
            }
        }
    };

    /**
     * Stores the reported length in duration; errors leave the previous value.
     */
    public MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {

        @Override
        public void onError(ServiceCommandError error) {

        }

        @Override
        public void onSuccess(Long object) {

            Long mDuration = object;

            duration = mDuration;
        }
    };

    /**
     * Acts only while a device and view exist. The seek bar and time text use whole seconds, so
     * 61500 ms shows as 61.
     */
    public MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {

        @Override
        public void onError(ServiceCommandError error) {
        }

        @Override
        public void onSuccess(Long position) {
            Timber.d("positionListener onSuccess");

            if (connection.device != null) {
                if (view != null) {
                    long positionMs = position;
                    TvRemoteFragment fragment = (TvRemoteFragment) view;
                    Timber.d("onPositionChanged %s", positionMs);
                    if (!fragment.loading) {
                        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(positionMs);
                        ((SeekBar) fragment.progressBar3).setProgress(seconds);
                        fragment.progressTimeView.setText(fragment.formatTime(seconds));
                        // An ad that is set but not yet started makes the fragment start its
                        // current episode through startStream.
                        if (AdManager.getAd() != null && !AdManager.getAd().isStarted()) {
                            Timber.d("Ads Start stream");
                            Video video = fragment.episode;
                            if (video != null) {
                                fragment.startStream(video);
                            }
                        }
                        // For ads-first playback, the rounded position goes to the cue manager
                        // only when it changes. For example, 1234 ms gives 1234/1000*50 = 61.7,
                        // which rounds to 62, and 62/50*1000 = 1240.
                        if (fragment.showAdsFirst) {
                            Integer cachedValue = AppUtils.counter;
                            // position rounded to 20 ms steps
                            long rounded = (long) (Math.round(positionMs / 1000.0F * 50.0F) / 50.0F * 1000.0F);
                            if (rounded >= 0L && fragment.lastPosition != rounded) {
                                fragment.lastPosition = rounded;
                                VastCueManager.getInstance().checkCues(rounded);
                            }
                        }
                    }

                    // Duration is requested again on every position update, so duration follows
                    // what the device last reported.
                    connection.device.getMediaControl().getDuration(durationListener);

                    // A stream within two whole seconds of its end is treated as finished. With
                    // duration 60000, position 59000 gives 60 - 59 = 1 and finishes, while 58500
                    // gives 60 - 58 = 2 and does not.
                    if (duration > 0 && forceFinish) {

                        if (TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MILLISECONDS.toSeconds(position) < 2) {

                            Timber.d("Force Finish due to lack of State Support");
                            forceFinish = false;

                            if (view != null) {
                                ((TvRemoteFragment) view).onRadioStateChanged(102);
                                view = null;
                            }
                        }
                    }
                }
            }
        }
    };

}
