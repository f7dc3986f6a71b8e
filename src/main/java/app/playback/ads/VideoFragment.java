/*
 * Hosts the player view for full-screen playback and routes remote keys to it. f1 registers this
 * fragment as the activity's callback and binds to the playback service. On connection, the
 * service's player is moved onto this fragment's PlayerView, the current video is opened, and
 * bound becomes true. b1 reverses this by dropping the debug updater, unbinding and clearing the
 * callback. handleKeyEvent, pausePlayback and startPlayback act only while bound, so keys and play
 * or pause presses before the connection completes are dropped.
 */
package app.playback.ads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.debug.DebugTextUpdater;
import app.config.ConfigurationLoader;
import app.config.VastCueManager;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.Video;
import e.e.k.cue.InteractionCue;
import app.playback.rx.PlaybackController;
import e.e.s.media.LiveItem;
import app.ui.handlers.AppPrefs;

import com.prinorix.app.App;
import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.InteractionLayout;
import com.prinorix.playback.LoopHelpOverlay;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;
import com.giant.babyeinstein.R;

import h.a.j0.c2;
import timber.log.Timber;

public class VideoFragment extends Fragment implements View.OnClickListener, FullScreenPlaybackActivity.Callback {

  /**
   * Set true only at the end of onServiceConnected, and cleared on disconnect and in b1.
   */
  public boolean bound = false;
  /**
   * Typed as LiveItem but always cast to PlaybackServiceImpl when used.
   */
  public LiveItem playbackService;
  public TextView debugTextView;
  public PlayerView playerView;
  /**
   * The same connection object is passed to bindPlayback in f1 and to unbindService in b1, which
   * unbinding requires.
   */
  public ServiceConnection serviceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      Timber.d("onServiceConnected");
      PlaybackServiceImpl impl = ((PlaybackServiceImpl.PlaybackBinder) service).getService();
      playbackService = impl;
      TextView textView = debugTextView;
      Video currentVideo = impl.getCurrentVideo();
      if (currentVideo != null) {
        PlaybackController debugController = impl.player;
        String playbackUrl = currentVideo.getPlaybackUrl();
        e.i.b.b.d0 debugPlayer = debugController.player;
        // A DebugTextUpdater is attached only when the controller already has a player; otherwise
        // no debug text is produced.
        if (debugPlayer != null) {
          debugController.debugInfo = new DebugTextUpdater(debugPlayer, textView, playbackUrl);
        }
      }

      // Attach the player view to the service's player.
      PlaybackServiceImpl setUpService = (PlaybackServiceImpl) playbackService;
      PlayerView newView = playerView;
      Timber.d("setUpPlayerView");
      PlaybackController controller = setUpService.player;
      int controlsMode = setUpService.videoSizeFormat;
      Timber.d("setUpPlayerView");
      PlayerView oldView = controller.playerView;
      // When the controller already uses this view, nothing is rebound, so reconnecting with the
      // same view keeps its existing binding.
      if (newView != oldView) {
        e.i.b.b.d0 exoPlayer = controller.player;
        if (oldView != newView) {
          // The old view is unbound first, so only one view is bound to the player at a time.
          if (oldView != null) {
            oldView.bindPlayerAndVideo(null, null);
          }
          if (newView != null) {
            newView.bindPlayerAndVideo(exoPlayer, controller.getCurrentVideo());
          }
        }
        Timber.d("initPlayerView");
        // The listeners are set only on a non-null view, and only after it becomes the
        // controller's view.
        if (newView != null) {
          controller.playerView = newView;
          newView.requestFocus();
          controller.playerView.setControlsListener(controller);
          controller.playerView.setHomeActionListener(controller);
          PlayerView attachedView = controller.playerView;
          if (attachedView != null) {
            attachedView.setPlayerTimelineListener(controller);
          }
          // The size format is the value stored on the service, so it carries over when the view
          // changes.
          controller.playerView.setVideoSizeFormat(controlsMode);
        }
      }

      // Open the current video.
      PlaybackServiceImpl openService = (PlaybackServiceImpl) playbackService;
      Timber.d("openVideo");
      Video openedVideo = openService.getCurrentVideo();
      openService.player.openVideo();
      openService.updateNotification();
      if (App.instance.services.getConnectionController().isDeviceConnected() && openedVideo != null) {
        App.instance.services.getConnectionController().sendCommand("show://" + openedVideo.getId());
      }
      // Mid-roll cues are searched from the player's current position only when the service is
      // playable.
      if (openService.playable) {
        VastCueManager.getInstance().findMidRollCues(openService.player.getPlayerPosition());
      }
      ((PlaybackServiceImpl) playbackService).requestAudioFocus();
      ((PlaybackServiceImpl) playbackService).bind();
      // bound is set last, so key handling and play or pause only start once setup has finished.
      bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      bound = false;
    }
  };
  public LoopHelpOverlay loopHelpOverlay;

  public void pausePlayback() {
    Timber.d("onPausePressed");
    if (bound) {
      PlayerView view = playerView;
      Timber.d("pause");
      // The pause is done through the view's control view, the same path as the on-screen
      // controls.
      view.controlView.pausePlayback();
    }
  }

  public void startPlayback() {
    Timber.d("onPlayPressed");
    if (bound) {
      PlayerView view = playerView;
      Timber.d("play");
      view.controlView.play();
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    Timber.d("onCreateView");

    return inflater.inflate(R.layout.fragment_video, container, false);
  }

  @Override
  public void b1() {
    Timber.d("onPause");
    if (k0() != null) {
      if (bound) {
        LiveItem service = playbackService;
        PlaybackController player = ((PlaybackServiceImpl) service).player;
        if (player.debugInfo != null) {
          player.debugInfo = null;
        }
        ((PlaybackServiceImpl) service).unbind();
      }
      k0().unbindService(serviceConnection);

      if (k0() instanceof FullScreenPlaybackActivity) {
        ((FullScreenPlaybackActivity) k0()).callback = null;
      }
    }
    bound = false;
    E = true;
  }

  @Override
  public void f1() {
    E = true;
    Timber.d("onResume");
    if (k0() instanceof FullScreenPlaybackActivity) {
      ((FullScreenPlaybackActivity) k0()).callback = this;
    }
    Timber.d("bindVideoService");
    PlaybackServiceImpl.bindPlayback(n0(), serviceConnection);
  }

  @Override
  public boolean handleKeyEvent(final KeyEvent event) {

    boolean send = true;
    Timber.d("onHandleKeys %s", event.toString());
    if (playbackService != null && bound) {
      // Enter and the D-pad keys dismiss the cues help overlay.
      if (loopHelpOverlay.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (event.getKeyCode()) {
          case KeyEvent.KEYCODE_ENTER:
          case KeyEvent.KEYCODE_DPAD_UP:
          case KeyEvent.KEYCODE_DPAD_DOWN:
          case KeyEvent.KEYCODE_DPAD_LEFT:
          case KeyEvent.KEYCODE_DPAD_RIGHT:
          case KeyEvent.KEYCODE_DPAD_CENTER:
            if (loopHelpOverlay.getVisibility() == View.VISIBLE) {
              loopHelpOverlay.performClick();
            }
            break;
          default:
            break;
        }
      }
      Video currentVideo = ((PlaybackServiceImpl) playbackService).getCurrentVideo();
      PlayerView view = playerView;
      boolean isVR = currentVideo != null && currentVideo.isVr360();
      Timber.d("dispatchMediaKeyEvent: 360: %1$s", isVR);
      // In 360° videos the arrow keys rotate the view.
      if (isVR) {
        boolean rotated;
        if (!view.controlView.isShowing()) {
          switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                view.onOrientationChanged(0.0F, 0.0F, 10.0F);
              }
              rotated = true;
              break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                view.onOrientationChanged(0.0F, 0.0F, -10.0F);
              }
              rotated = true;
              break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                view.onOrientationChanged(-10.0F, 0.0F, 0.0F);
              }
              rotated = true;
              break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                view.onOrientationChanged(10.0F, 0.0F, 0.0F);
              }
              rotated = true;
              break;
            default:
              rotated = false;
              break;
          }
        } else {
          rotated = false;
        }
        if (rotated) {
          return send;
        }
      }
      Timber.d("showController");
      // Any key that reaches this point, rotated keys excepted, asks the view to show its
      // controls.
      view.showControllerIfReady();
      // Left and right select an interactive cue.
      InteractionLayout layout = view.interactionLayout;
      boolean cueHandled;
      // With cues present, left and right are always consumed. On key down they trigger the first
      // back or forward cue through the layout listener, and at most one cue fires per press.
      if (layout.cues.size() > 0) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
            for (InteractionCue cue : layout.cues) {
              if (cue.isBack()) {
                Object listener = layout.layoutListener.a;
                if (listener != null) {
                  ((InteractionLayout.OnCueActionListener) listener).onCueAction(cue);
                }
                break;
              }
            }
          }
          cueHandled = true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
            for (InteractionCue cue : layout.cues) {
              if (cue.isForward()) {
                Object listener = layout.layoutListener.a;
                if (listener != null) {
                  ((InteractionLayout.OnCueActionListener) listener).onCueAction(cue);
                }
                break;
              }
            }
          }
          cueHandled = true;
        } else {
          cueHandled = false;
        }
      } else {
        cueHandled = false;
      }
      // Keys no cue consumed go to the control view, and the result is false only if it does not
      // handle them either.
      if (!cueHandled && !view.controlView.dispatchKeyEvent(event)) {
        send = false;
      }
      return send;
    }
    return false;
  }

  @Override
  public void h1() {
    E = true;
    Timber.d("onStart");
  }

  @Override
  public void i1() {
    E = true;
    Timber.d("onStop");
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    Timber.d("onViewCreated");
    debugTextView = view.findViewById(R.id.debug_text_view);
    debugTextView.setVisibility(View.GONE);
    debugTextView.setOnClickListener(this);
    playerView = view.findViewById(R.id.player_view);
    loopHelpOverlay = view.findViewById(R.id.loopHelpOverlay);
    // The help overlay appears only when the cue stream has items and it has been shown fewer
    // times than configured. Example: a show count of 3 with 2 views shows it, while 3 views hides
    // it. A configured count of 0 never shows it.
    boolean cuesExist = ((c2) VastCueManager.getInstance().getCueStream()).A() > 0L;
    long count = AppPrefs.getTgLong("cuesHelpOverlayCountViewed", 0L);
    Integer showCount = (Integer) ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::getCuesHelpOverlayShowCount).i(0);
    if (cuesExist && count < showCount) {
      loopHelpOverlay.setVisibility(View.VISIBLE);
      // The listener is given the current view count from the cuesHelpOverlayCountViewed
      // preference.
      loopHelpOverlay.setOnClickListener(new CuesHelpOverlayListener(this, count));
    } else {
      loopHelpOverlay.setVisibility(View.GONE);
    }
  }

  /**
   * Called when a view has been clicked.
   *
   * @param v The view that was clicked.
   */
  @Override
  public void onClick(final View v) {
    // Only the debug text view is handled; it starts GONE in onViewCreated.
    if (v.getId() == R.id.debug_text_view) {
      Video currentVideo = ((PlaybackServiceImpl) playbackService).getCurrentVideo();
      // The copy needs a current video with a non-empty playback URL and a context from n0(), and
      // a confirmation message follows it.
      if (currentVideo != null && !TextUtils.isEmpty(currentVideo.getPlaybackUrl()) && n0() != null) {
        ClipboardManager clipboard = (ClipboardManager) n0().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clip = ClipData.newPlainText("Video Path", currentVideo.getPlaybackUrl());
          clipboard.setPrimaryClip(clip);
          DialogUtils.showMessage(n0(), "Video path copied to clipboard");
        }
      }
    }
  }
}
