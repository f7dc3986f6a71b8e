/*
 * Wraps an ExoPlayer built in the constructor through PlayerFactory and attaches itself to it so
 * its player callbacks run, exposing prepare, pause, getProgress and isPlaying through
 * PlayerControls. openUrl loads a new stream or reuses the current one; the state callback z
 * tracks playing and buffering, stores the duration and calls onReady when ready, and on the end
 * state runs finishPlayback and closes the VAST session, while the error callback also goes to
 * finishPlayback. fireProgressEvents is a static check that sends each VAST quartile tracking at
 * most once as the position passes its threshold.
 */
package app.playback.handlers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.connectsdk.core.Util;
import com.google.android.exoplayer2.ExoPlaybackException;

import app.config.VastCueManager;
import app.core.prefs.PlayerFactory;
import e.i.b.b.e0;
import e.i.b.d.a;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * Plays video ads and tracks their playback.
 */

public class AdsVideoHelper implements e.i.b.b.w.b, PlayerControls {

    public interface CompletionListener {
        void onComplete(boolean watchedFull);

        void onReady();
    }

    public Runnable progressTask;
    public e.i.b.b.d0 exoPlayer;
    public String currentUrl = null;
    public e.i.b.b.q0.f_2 playerView;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds this helper; position reads and the finish dispatch are posted to it.
     */
    public Handler handler;
    public boolean playing = false;
    public boolean buffering = false;
    public h.a.s<CompletionListener> listenerHolder = (h.a.s<CompletionListener>) h.a.s.b;
    public double watchedRatio = 30;

    public boolean timerActive = false;
    public long durationMillis = 0;

    /**
     * The player is built from the three objects created below, and adding this helper to
     * exoPlayer.c.h is what connects it to the callback methods of this class.
     */
    public AdsVideoHelper(Context context) {
        progressTask = new ProgressLoop(this);
        handler = new android.os.Handler();

        if (exoPlayer != null) {
            return;
        }

        e.i.b.b.p0.c_2 trackSelector = new e.i.b.b.p0.c_2();
        e.i.b.b.g_2 loadController = new e.i.b.b.g_2();
        e.i.b.b.i_2 renderersFactory = new e.i.b.b.i_2(context);
        exoPlayer = PlayerFactory.createPlayer(context, renderersFactory, trackSelector, loadController);
        exoPlayer.N();

        exoPlayer.c.h.add(this);
    }

    /**
     * Posts a PositionReporter to the handler and reads back the value it supplies; an execution,
     * interrupt or index failure is printed and 0 is returned.
     */
    public final long readCurrentPosition() {
        long position = 0;
        try {
            position = pollPosition(handler, exoPlayer).get();
        } catch (ExecutionException execEe) {
            execEe.printStackTrace();
        } catch (InterruptedException intEe) {
            intEe.printStackTrace();
        } catch (IndexOutOfBoundsException idxEe) {
            idxEe.printStackTrace();
        }
        return position;
    }

    public static h.a.h0.a<Long> pollPosition(android.os.Handler handler, e.i.b.b.w player) {
        h.a.h0.a<Long> future = new h.a.h0.a<>();
        handler.post(new PositionReporter(future, player));
        return future;
    }

    /**
     * A null URL does nothing; repeating the current URL reuses the loaded media, while a new URL
     * is remembered and a fresh media source is built from it with the App data source factory.
     */
    public void openUrl(String url) {
        if (url == null) {
            return;
        }
        Timber.d("openUrl: %s", url);

        if (url.equals(currentUrl)) {
            exoPlayer.l(true);
            exoPlayer.n();
            return;
        }

        currentUrl = url;

        final e.i.b.b.n0.s mediaSource = new e.i.b.b.n0.s(Uri.parse(url),
            App.instance.buildDataSourceFactory(new e.i.b.b.r0.m_2()), new e.i.b.b.j0.e_2(), null, null);
        exoPlayer.D(mediaSource, true, true);
        exoPlayer.l(true);
    }

    public void setPlayerView(e.i.b.b.q0.f_2 playerView) {
        e.i.b.b.d0 player = exoPlayer;
        e.i.b.b.q0.f_2 oldPlayerView = this.playerView;

        // The new view receives the player before the old view is released, and passing the same
        // view again skips the swap; a null view is then stored but fails on setUseController, so
        // callers must pass a view.
        if (oldPlayerView != playerView) {
            if (playerView != null) {
                playerView.setPlayer(player);
            }
            if (oldPlayerView != null) {
                oldPlayerView.setPlayer(null);
            }
        }
        this.playerView = playerView;

        playerView.setUseController(false);
        this.playerView.requestFocus();
    }

    @Override public void prepare() {
        exoPlayer.l(true);
        exoPlayer.n();
    }

    /**
     * Reports whole seconds, truncated: 12,800 ms gives 12; zero or negative positions and an
     * IndexOutOfBoundsException from the player give 0.
     */
    @Override public int getProgress() {
        if (exoPlayer != null) {
            try {
                return exoPlayer.getCurrentPosition() > 0
                    ? (int) TimeUnit.MILLISECONDS.toSeconds(exoPlayer.getCurrentPosition()) : 0;
            } catch (IndexOutOfBoundsException e) {
                Timber.e("AdsVideoHelper - getEventDurationSec Index Out Of Bounds");
            }
        }

        return 0;
    }

    @Override public boolean isPlaying() {
        return playing;
    }

    /**
     * Logs whether the timer was already inactive, then clears the flag and pauses the player.
     */
    public void stopTimer() {
        Timber.d("Timer stop already stopped - %s", !timerActive);
        timerActive = false;
        pause();
    }

    /**
     * Acts only while not playing; an end reported through z has just set playing false, so that
     * path passes. Clearing currentUrl makes the next openUrl build a fresh source, and
     * FlagDispatchTask receives atEnd on the handler.
     */
    public final void finishPlayback() {
        if (!playing) {
            // With watchedRatio at its initial 30, 30 <= 0.749 is false, so atEnd stays false
            // unless the field is lowered.
            boolean atEnd = watchedRatio <= 0.749;
            currentUrl = null;

            e.i.b.b.d0 player = exoPlayer;
            if (player != null) {
                player.L(false);
            }

            handler.post(new FlagDispatchTask(this, atEnd));

            Objects.requireNonNull(App.instance.services.getAnalytics());
        }
    }

    @Override public void n(ExoPlaybackException error) {
        Timber.e("Error %s", error.getMessage());
        // A player error ends the ad through the same path as a normal finish.
        finishPlayback();
    }

    @Override public void C(e0 timeline, Object manifest, int reason) {
    }

    // playback states: 2 buffering, 3 ready, 4 ended
    @Override public void z(boolean playWhenReady, int playbackState) {
        // Only state 3 with playWhenReady counts as playing, so buffering, ended and
        // paused-while-ready all set it false.
        playing = playbackState == 3 && playWhenReady;
        if (playing) {
            // buffering latches on the first state-2 report and clears when playback resumes, so
            // each stall is handled once.
            if (buffering) {
                Objects.requireNonNull(App.instance.services.getAnalytics());
                buffering = false;
            }
            Objects.requireNonNull(App.instance.services.getAnalytics());
        }

        if (playbackState == 3) {
            durationMillis = exoPlayer.getDuration();
            CompletionListener listener = listenerHolder.a;
            if (listener != null) {
                listener.onReady();
            }
        } else if (playbackState == 4 && playWhenReady) {
            // An end without playWhenReady is ignored; here finishPlayback runs first, then
            // complete tracking is sent and the session is finished and reset.
            finishPlayback();
            // a VAST ad played to its end (nothing is sent for other ads, which have no VAST)
            VastCueManager.sendCompleteTracking();
            VastCueManager.finishAdSession();
            VastCueManager.resetAdSession();
        } else if (playbackState == 2 && !buffering) {
            Objects.requireNonNull(App.instance.services.getAnalytics());
            buffering = true;
        }
    }

    /**
     * A threshold fires when its URL list is non-empty, its key is still in mProgressEvents and
     * currentPosition exceeds the parsed value; the key is removed before tracking is sent. With
     * firstQuartile at "7500", a position of 7500 sends nothing, 7600 sends it, and later calls
     * skip it. A non-numeric threshold makes parseDouble throw NumberFormatException.
     */
    public static void fireProgressEvents(long currentPosition) {
        VAST vast = VastCueManager.getInstance().getCurrentVAST();
        if (vast == null || vast.mProgressEvents == null)
            return;
        if (vast.mFirstQuartileURLs != null && vast.mFirstQuartileURLs.size() > 0) {
            if (vast.mProgressEvents.get("firstQuartile") != null) {
                if (currentPosition > Double.parseDouble(vast.mProgressEvents.get("firstQuartile"))) {
                    vast.mProgressEvents.remove("firstQuartile");
                    VastCueManager.getInstance().sendTracking(vast.mFirstQuartileURLs, "First Quartile");
                    // The OMID event is posted to the UI thread only when an OMID ad session
                    // exists, and an IllegalStateException there is printed and swallowed.
                    if (VastCueManager.getInstance().omidAdSession != null) {
                        Util.runOnUI(new Runnable() {
                            @Override public void run() {
                                try {
                                    e.j.a.a.a.d.m.b mediaEvents = VastCueManager.getInstance().omidMediaAdSession;
                                    a.g(mediaEvents.a_4);
                                    e.j.a.a.a.j.a publisher = mediaEvents.a_4.e_4;
                                    e.j.a.a.a.e.g_2.a.a(publisher.f(), "firstQuartile", null);
                                    Timber.d("OMSDK - First Quartile");
                                } catch (IllegalStateException ise) {
                                    ise.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }
        // Each quartile is checked independently, so one call can send several events when the
        // position has passed more than one threshold.
        if (vast.mMidpointURLs != null && vast.mMidpointURLs.size() > 0) {
            if (vast.mProgressEvents.get("midpoint") != null) {
                if (currentPosition > Double.parseDouble(vast.mProgressEvents.get("midpoint"))) {
                    vast.mProgressEvents.remove("midpoint");
                    VastCueManager.getInstance().sendTracking(vast.mMidpointURLs, "Midpoint");
                    if (VastCueManager.getInstance().omidAdSession != null) {
                        Util.runOnUI(new Runnable() {
                            @Override public void run() {
                                try {
                                    e.j.a.a.a.d.m.b mediaEvents = VastCueManager.getInstance().omidMediaAdSession;
                                    a.g(mediaEvents.a_4);
                                    e.j.a.a.a.j.a publisher = mediaEvents.a_4.e_4;
                                    e.j.a.a.a.e.g_2.a.a(publisher.f(), "midpoint", null);
                                    Timber.d("OMSDK - Midpoint");
                                } catch (IllegalStateException ise) {
                                    ise.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }
        if (vast.mThirdQuartileURLs != null && vast.mThirdQuartileURLs.size() > 0) {
            if (vast.mProgressEvents.get("thirdQuartile") != null) {
                if (currentPosition > Double.parseDouble(vast.mProgressEvents.get("thirdQuartile"))) {
                    vast.mProgressEvents.remove("thirdQuartile");
                    VastCueManager.getInstance().sendTracking(vast.mThirdQuartileURLs, "Third Quartile");
                    if (VastCueManager.getInstance().omidAdSession != null) {
                        Util.runOnUI(new Runnable() {
                            @Override public void run() {
                                try {
                                    e.j.a.a.a.d.m.b mediaEvents = VastCueManager.getInstance().omidMediaAdSession;
                                    a.g(mediaEvents.a_4);
                                    e.j.a.a.a.j.a publisher = mediaEvents.a_4.e_4;
                                    e.j.a.a.a.e.g_2.a.a(publisher.f(), "thirdQuartile", null);
                                    Timber.d("OMSDK - Third Quartile");
                                } catch (IllegalStateException ise) {
                                    ise.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The remaining player callbacks need no handling here.
     */
    @Override public void v(boolean shuffleModeEnabled) { }
    @Override public void i(boolean isLoading) { }
    @Override public void D(int repeatMode) { }
    @Override public void N(e.i.b.b.u parameters) { }
    @Override public void K(e.i.b.b.n0.c0 trackGroups, e.i.b.b.p0.h_2 trackSelections) { }
    @Override public void j(int reason) { }

    @Override public void pause() {
        exoPlayer.l(false);
        exoPlayer.n();
        if (currentUrl != null) {
            Objects.requireNonNull(App.instance.services.getAnalytics());
        }
    }

    @Override public void a() {
        Objects.requireNonNull(App.instance.services.getAnalytics());
    }
}
