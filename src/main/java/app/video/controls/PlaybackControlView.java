package app.video.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;
import com.giant.babyeinstein.R;
import com.google.android.exoplayer2.ExoPlaybackException;

import app.analytics.CoppaAnalyticsCallback;
import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.events.ConnectivityEvent;
import app.network.NetworkUtils;
import app.playback.ActiveSessionHolder;
import app.playback.FreeToPlayState;
import app.startup.AppUtils;
import app.playback.SessionState;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.StringKeyValue;
import app.ui.handlers.ViewUtils;
import app.playback.rx.PlaybackController;
import app.core.vr.orientation.OrientationController;

import e.i.b.b.e0;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * A view with playback controls for a player.
 */
public class PlaybackControlView extends BaseControlView {

  /**
   * Fallback value for a position with no player and for progress when the duration is unusable.
   */
  public static final int zero = 0;
  /**
   * 15 seconds, which is 15000 ms. The constructor copies it into both fastForwardMs and rewindMs.
   */
  public static final long SEEK_INCREMENT_MS = TimeUnit.SECONDS.toMillis(15);
  /**
   * A single instance is registered on the buttons and the seek bar, and getEventListener() hands
   * out the same instance for player events.
   */
  public final ComponentListener componentListener;
  public View exitSmallButton;
  public final View closedCaptionsButton;
  public final ImageView playButton;
  public final ImageView pauseButton;
  public final ImageView previousButton;
  public final ImageView nextButton;
  public final ImageView zoomButton;
  public final ImageView minimizeButton;
  public final ImageView rewindButton;
  public final ImageView aspectButton;
  public final ImageView seekBackButton;
  public final ImageView seekForwardButton;
  public final ImageView resetOrientationButton;
  public final TextView titleView;
  public final TextView durationView;
  public final TextView positionView;
  public final SeekBar progressBar;
  /**
   * Shared output buffer for formatter. formatTime clears it before each use so that results don't
   * pile up in it.
   */
  public final StringBuilder formatBuilder;
  public final Formatter formatter;
  /**
   * Reused on each updateControls call: it is passed to timeline.m, and its field b then decides
   * whether the seek bar is enabled.
   */
  public final e0.c_2 window;
  /**
   * Created once so that the instance posted by scheduleHide is the same one that removeCallbacks
   * cancels.
   */
  public final Runnable hideRunnable = this::fadeOut;

  /**
   * Never null. setSeekDispatcher swaps null for DefaultSeekDispatcher.INSTANCE, so seekTo
   * dispatches without a check.
   */
  public SeekDispatcher seekDispatcher;
  public e.i.b.b.j_2 player;
  public ControlsListener controlsListener;
  public VisibilityListener visibilityListener;
  public AspectListener aspectListener;
  public ResetOrientationListener resetOrientationListener;
  public PlayPauseListener playPauseListener;
  /**
   * Mode 1 blocks show() and hides the view at once. Mode 0 shows the minimize button and the
   * expand icon, and mode 2 shows the contract icon. Other checks go through
   * DialogUtils.isStandardMode.
   */
  public int displayMode = 2;
  public Video currentMedia;
  /**
   * Uptime deadline for the pending hide. onAttachedToWindow replays it, and hideImmediately
   * resets it to the constant that onAttachedToWindow skips.
   */
  public long hideAtMs;
  public boolean isAttached;
  /**
   * True while the user drags the seek bar. updateProgress then leaves the bar value and the
   * position text alone, so player ticks don't pull the thumb back.
   */
  public boolean isScrubbing;
  /**
   * Set by playback states 3 and 4 in ComponentListener.z, but only when a controls listener is
   * set. setPlayer clears it on every call.
   */
  public boolean isReady;
  /**
   * Read only for linear content in updateProgress. When it is true, the progress views are
   * resynced once and the flag is cleared.
   */
  public boolean isPlayingFlag = false;
  /**
   * Step sizes for the fast-forward and rewind media keys. A non-positive value makes that key a
   * no-op, though the key is still consumed.
   */
  public int fastForwardMs;
  public int rewindMs;

  public final ImageView jumpButton;
  public final CheckBox checkFaveBtn;
  /**
   * These five flags are read once in the constructor and are final, so later configuration
   * changes don't reach an existing view.
   */
  public final boolean showExitSmall;
  public final boolean showJumpButton;
  public final boolean showFavorite;
  public final boolean showZoom;
  /**
   * When true, updateNavButtons hides previous and next for any media that lacks the "episode"
   * type.
   */
  public final boolean showPrevNext;

  /**
   * Field initializers run before the constructor body, so both streams already exist when the
   * flags are read below.
   */
  public h.a.s<ThemeConfig> themeStream = ConfigurationLoader.observeDisplaySettings();

  public h.a.s<AppConfig> configStream = ConfigurationLoader.observeSettings();

  /**
   * The order of steps matters: the formatter and listener exist before any view is wired, the
   * layout is inflated before any findViewById, and the view ends hidden so the first show() takes
   * the fade-in path.
   */
  public PlaybackControlView(Context context) {
    super(context, null, 0);

    showExitSmall =
        themeStream.e(ThemeConfig::isVideoSmallBackButtonEnabled).i(Boolean.FALSE);
    showJumpButton = configStream.e(AppConfig::isJumpEnabled).i(Boolean.FALSE);
    showFavorite = configStream.e(AppConfig::isFavoritesEnabled).i(Boolean.FALSE);
    showZoom = configStream.e(AppConfig::isVideoRotationEnabled).i(Boolean.FALSE);
    showPrevNext = themeStream.e(ThemeConfig::isDisableFeatureNextPrevious).i(Boolean.FALSE);

    // Narrowed to int. The value, 15000, fits easily.
    fastForwardMs = (int) SEEK_INCREMENT_MS;
    rewindMs = (int) SEEK_INCREMENT_MS;
    window = new e0.c_2();
    formatBuilder = new StringBuilder();
    formatter = new Formatter(formatBuilder, Locale.getDefault());
    componentListener = new ComponentListener();
    seekDispatcher = DefaultSeekDispatcher.INSTANCE;

    // Inflates into this view. Every findViewById below and in updateExitButton depends on this
    // call running first.
    LayoutInflater.from(context).inflate(getLayoutId(), this);
    setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

    // Runs with the initial displayMode of 2. setDisplayMode runs it again whenever the mode
    // changes.
    updateExitButton();

    aspectButton = findViewById(R.id.button_aspect_change);
    closedCaptionsButton = findViewById(R.id.button_closed_captions);

    this.jumpButton = findViewById(R.id.button_jump);
    setupButton(jumpButton, R.drawable.jump_icon);

    this.resetOrientationButton = findViewById(R.id.button_reset_orientation);
    setupButton(resetOrientationButton, R.drawable.gyro);

    this.previousButton = findViewById(R.id.button_backward);
    setupButton(previousButton, R.drawable.previous_button);

    this.rewindButton = findViewById(R.id.button_rewind);
    setupButton(rewindButton, R.drawable.rewind_button);

    this.playButton = findViewById(R.id.button_play);
    setupButton(playButton, R.drawable.play_button);

    this.pauseButton = findViewById(R.id.button_pause);
    setupButton(pauseButton, R.drawable.pause_button);

    this.nextButton = findViewById(R.id.button_forward);
    setupButton(nextButton, R.drawable.next_button);

    // The favourite checkbox gets no listener here. updateFavoriteButton attaches one only when it
    // shows the box.
    this.checkFaveBtn = findViewById(R.id.checkFaveBtn);

    this.minimizeButton = findViewById(R.id.minimizeButton);
    setupButton(this.minimizeButton, R.drawable.video_minimize_button);

    this.zoomButton = findViewById(R.id.button_zoom);
    zoomButton.setOnClickListener(componentListener);
    // Sets the zoom button's visibility and its icon for the initial mode 2.
    updateZoomButton();

    this.seekBackButton = findViewById(R.id.button_seek_back_15);
    this.seekForwardButton = findViewById(R.id.button_seek_forward_15);
    seekBackButton.setImageResource(R.drawable.video_back_15);
    // The boolean picks the direction: false for the back button and true for the forward button.
    seekBackButton.setOnClickListener(new SeekClickListener(this, false));
    ViewUtils.setRippleForeground(seekBackButton);
    seekForwardButton.setImageResource(R.drawable.video_forward_15);
    seekForwardButton.setOnClickListener(new SeekClickListener(this, true));
    ViewUtils.setRippleForeground(seekForwardButton);

    this.titleView = findViewById(R.id.view_content_title);
    // Applies the current display-settings text colour to the title, with Color.WHITE passed as
    // the second colour.
    LabelUtils.applyTextColor(this.titleView, ((ThemeConfig) ConfigurationLoader.observeDisplaySettings().c()).getTextColor(),
        Color.WHITE);

    durationView = findViewById(R.id.exo_duration);
    positionView = findViewById(R.id.exo_position);
    positionView.setOnClickListener(componentListener);
    progressBar = findViewById(R.id.exo_progress);
    progressBar.setOnSeekBarChangeListener(componentListener);
    // The bar counts in thousandths of the duration, which toProgress and progressToPosition both
    // assume. For example, 30000 ms of 120000 ms maps to 250.
    progressBar.setMax(1000);
    aspectButton.setOnClickListener(componentListener);
    ViewUtils.setRippleForeground(aspectButton);
    closedCaptionsButton.setOnClickListener(componentListener);
    ViewUtils.setRippleForeground(closedCaptionsButton);
    resetOrientationButton.setOnClickListener(componentListener);
    ViewUtils.setRippleForeground(resetOrientationButton);

    // Starting at GONE makes isShowing() false, so the first show() fades the view in.
    setVisibility(GONE);
  }

  public static boolean isLive(Video content) {
    return content != null && content.isLive();
  }

  /**
   * No media counts as remote. Otherwise any playback URL that URLUtil.isNetworkUrl rejects counts
   * as local, and local media loses the jump, favourite and navigation buttons.
   */
  public static boolean isLocalMedia(Video content) {
    if (content == null) {
      return false;
    }
    String url = content.getPlaybackUrl();
    return !URLUtil.isNetworkUrl(url);
  }

  @Override
  public boolean isReady() {
    return isReady;
  }

  /**
   * Called to process key events. Returning true from this method prevents the keyEvent from
   * being handled by any depended on Views.
   *
   * @param event A key event.
   * @return true if the event was handled, false otherwise.
   */
  @Override
  public boolean handleKeyEvent(KeyEvent event) {
    // Only media keys are consumed, and only while a player is set. Every other key returns false,
    // so dispatchKeyEvent passes it on to super.
    int keyCode = event.getKeyCode();
    final boolean isHandled = player != null
        && (
            keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
            || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
            || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
            || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
            || keyCode == KeyEvent.KEYCODE_MEDIA_STOP
        );

    if (!isHandled) {
      return false;
    }

    // Consumed keys act only on ACTION_DOWN. The matching ACTION_UP is still reported as handled
    // and still calls show().
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
          return false;
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
          // A non-positive step skips the seek, but the key still counts as handled.
          if (fastForwardMs <= 0) {
            break;
          }
          if (player != null) {
            // Clamped to a known duration: at 50000 ms of 60000 ms, a 15000 ms step seeks to
            // 60000 ms.
            seekTo(player.getDuration() < 0 ? player.getCurrentPosition() + fastForwardMs
                : Math.min(player.getCurrentPosition() + fastForwardMs, player.getDuration()));
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_REWIND:
          if (rewindMs <= 0) {
            break;
          }
          if (player != null) {
            // Clamped at zero. At 10000 ms with a 15000 ms step the seek goes to 0.
            seekTo(Math.max(player.getCurrentPosition() - rewindMs, 0L));
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
          // Passes player.l the opposite of player.e(), the value updatePlayPauseButtons reads as
          // the playing state. play() and pausePlayback() use the same call with a fixed argument.
          player.l(!player.e());
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY:
          player.l(true);
          break;
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
          player.l(false);
          break;
        case KeyEvent.KEYCODE_MEDIA_NEXT:
          Timber.v("On next action");
          if (controlsListener != null) {
            ((PlaybackController) controlsListener).playNext();
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
          Timber.v("On previous action");
          if (controlsListener != null) {
            ((PlaybackController) controlsListener).playPrevious();
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_STOP:
          // goHome does nothing unless both a player and a controls listener are set.
          goHome();
          break;
        default:
          break;
      }
    }
    // Re-arms the five second hide timer, so pressing keys keeps the controls on screen.
    show();
    return true;
  }

  @Override
  public void fadeOut() {
    // Only a visible view fades out. At the end of the 500 ms animation, hideImmediately sets GONE
    // and clears the timers. Alpha stays at 0 afterwards, and show() resets it.
    if (isShowing()) {
      setAlpha(1f);
      animate().setDuration(500).alpha(0f).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          hideImmediately();
        }
      });
    }
  }

  /**
   * Called to schedule a view to be hidden.
   */
  @Override
  public void scheduleHide() {
    // Removes any pending hide first, so at most one is queued. The deadline is recorded even
    // while detached so that onAttachedToWindow can post the time that remains.
    removeCallbacks(hideRunnable);
    hideAtMs = SystemClock.uptimeMillis() + 5000L;
    if (isAttached) {
      postDelayed(hideRunnable, 5000L);
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // This view's own handling comes first. super sees the event only when handleKeyEvent declines
    // it.
    boolean handled = handleKeyEvent(event) || super.dispatchKeyEvent(event);
    if (handled) {
      show();
    }
    return handled;
  }

  public e.i.b.b.j_2 getPlayer() {
    return player;
  }

  @Override
  public e.i.b.b.w.b getEventListener() {
    return componentListener;
  }

  @Override
  public ControlsListener getPlaybackControlsListener() {
    return controlsListener;
  }

  @Override
  public boolean isShowing() {
    return getVisibility() == VISIBLE;
  }

  @Override
  public void pausePlayback() {
    // The player pauses first, then the pause overlay appears, then the controller is told. The
    // listeners are cast to PlayerView and PlaybackController, so they must be those types.
    Timber.v("On Pause action");
    if (player != null) {
      player.l(false);
    }
    if (playPauseListener != null) {
      ((PlayerView) playPauseListener).showPauseOverlay();
    }
    if (controlsListener != null) {
      ((PlaybackController) controlsListener).onActionPause();
    }
  }

  @Override
  public void play() {
    // Mirror of pausePlayback: the player resumes, the pause overlay is hidden, and the controller
    // gets onActionPlay.
    Timber.v("On Play action");
    if (player != null) {
      player.l(true);
    }
    if (playPauseListener != null) {
      ((PlayerView) playPauseListener).hidePauseOverlay();
    }
    if (controlsListener != null) {
      ((PlaybackController) controlsListener).onActionPlay();
    }
  }

  @Override
  public void rewind() {
    Timber.v("On rewind action");
    // Restarts from position 0 and resumes playback. Live media also shows a toast with the
    // catch-up-live string.
    seekTo(0);
    play();
    if (currentMedia != null && currentMedia.isLive()) {
      DialogUtils.showToastResource(getContext(), R.string.tap_to_catch_up_live);
    }
  }

  /**
   * Sets the player to control and the content it plays.
   *
   * @param player  The player to control.
   * @param content The content being played.
   */
  @Override
  public void setPlayer(e.i.b.b.j_2 player, Video content) {

    // The content and isReady update even when the same player is passed again. Only a different
    // player triggers updateOverlays.
    currentMedia = content;
    isReady = false;
    if (this.player == player) {
      return;
    }
    this.player = player;
    updateOverlays();
  }

  /**
   * Shows the playback controls with a default timeout.
   */
  @Override
  public void show() {
    // Mode 1 never shows the controls. setDisplayMode hides them when it enters that mode.
    if (displayMode == 1) {
      return;
    }

    if (!isShowing()) {
      // The view stays GONE during the 500 ms fade-in and becomes VISIBLE only at the end. Until
      // then isShowing() is false and the update methods do nothing, which is why updateOverlays
      // runs in the end callback.
      setAlpha(0);
      animate().setDuration(500).alpha(1f).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Checked again because the mode may switch to 1 while the fade-in is running.
          if (displayMode != 1) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
              ((PlayerView) visibilityListener).updateHomeButtonForState(getVisibility());
            }
            updateOverlays();
          }
        }
      });
    }
    // Runs whether or not the view was already showing, so each show() extends the timeout by five
    // seconds from now.
    scheduleHide();
  }

  @Override
  public void setAspectListener(AspectListener l) {
    this.aspectListener = l;
  }

  @Override
  public void setControlsListener(ControlsListener l) {
    this.controlsListener = l;
  }

  @Override
  public void setPlayPauseListener(PlayPauseListener l) {
    this.playPauseListener = l;
  }

  @Override
  public void setResetOrientationListener(ResetOrientationListener l) {
    this.resetOrientationListener = l;
  }

  @Override
  public void setVisibilityListener(VisibilityListener listener) {
    this.visibilityListener = listener;
  }

  /**
   * Sets the {@link SeekDispatcher}.
   *
   * @param seekDispatcher The {@link SeekDispatcher}, or null to use {@link
   *                       DefaultSeekDispatcher}.
   */
  @Override
  public void setSeekDispatcher(SeekDispatcher seekDispatcher) {
    // Null restores the default dispatcher, which keeps the field non-null for seekTo.
    this.seekDispatcher = seekDispatcher == null ? DefaultSeekDispatcher.INSTANCE : seekDispatcher;
  }

  /**
   * Sets the rewind increment in milliseconds.
   *
   * @param rewindMs The rewind increment in milliseconds. A non-positive value disables
   *                 rewinding by key.
   */
  public void setRewindDecrementMs(int rewindMs) {
    this.rewindMs = rewindMs;
    updateControls();
  }

  /**
   * Sets the fast forward increment in milliseconds.
   *
   * @param fastForwardMs The fast forward increment in milliseconds. A non-positive value
   *                      disables fast forwarding by key.
   */
  public void setFastForwardIncrementMs(int fastForwardMs) {
    this.fastForwardMs = fastForwardMs;
    updateControls();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    isAttached = true;
    // Paired with m(this) in onDetachedFromWindow, so this view is registered only while it is
    // attached. The annotated onConnectivityChanged belongs to that registration.
    n.c.a.c_2.b().k(this);
    // Replays a hide that was scheduled earlier. For example, with hideAtMs at 15000 and
    // reattachment at uptime 12000, the hide is posted 3000 ms later. A deadline that has already
    // passed fades out at once.
    if (hideAtMs != -9223372036854775807L) {
      long delayMs = hideAtMs - SystemClock.uptimeMillis();
      if (delayMs <= 0) {
        fadeOut();
      } else {
        postDelayed(hideRunnable, delayMs);
      }
    }
    // isAttached is already true here, so the update methods' attached checks pass.
    updateOverlays();
  }

  @n.c.a.l_2
  public void onConnectivityChanged(ConnectivityEvent event) {

    // Network availability is one of the conditions for showing the favourite button, so a
    // connectivity change rechecks it.
    updateFavoriteButton();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    n.c.a.c_2.b().m(this);
    isAttached = false;
    // Both pending callbacks are removed so that nothing runs against a detached view.
    removeCallbacks(progressRunnable);
    removeCallbacks(hideRunnable);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Posted to the bar so the margin change happens after the current layout pass. It sets 25 dp
    // on the left and 130 dp on the right, and only when the new width is positive.
    progressBar.post(() -> {
      if (w > 0) {
        int lm = LabelUtils.dpToPx(25F);
        int rm = LabelUtils.dpToPx(130F);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        lp.leftMargin = lm;
        lp.rightMargin = rm;
        progressBar.setLayoutParams(lp);
      }
    });

  }

  /**
   * Refreshes play and pause, then the other controls, then progress. The title shows only in
   * standard mode for linear live content, and only when the active session has a title.
   */
  public final void updateOverlays() {
    updatePlayPauseButtons();
    updateControls();
    updateProgress();
    if (DialogUtils.isStandardMode(displayMode) && isLinearLive()) {
      ContentItem session = ActiveSessionHolder.INSTANCE.getActiveSession();
      if (session != null && session.getTitle() != null) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(session.getTitle());
      } else {
        titleView.setVisibility(View.GONE);
      }
    } else {
      titleView.setVisibility(View.GONE);
    }

    // The 15 second seek buttons are hidden for linear live content and for live content.
    final int seekVis = isLinearLive() || isLive(currentMedia) ? View.GONE : View.VISIBLE;
    this.seekBackButton.setVisibility(seekVis);
    this.seekForwardButton.setVisibility(seekVis);
  }

  public final void updatePlayPauseButtons() {
    // Skipped while the view is hidden or detached. show() and onAttachedToWindow call
    // updateOverlays, which runs it again.
    if (!isShowing() || !isAttached) {
      return;
    }
    // A missing player counts as not playing, so the play button is shown.
    boolean isPlaying = player != null && player.e();
    this.playButton.setVisibility(isPlaying ? GONE : VISIBLE);
    this.pauseButton.setVisibility(isPlaying ? VISIBLE : GONE);
  }

  @Override
  public void updateProgress() {
    // Skipped while the view is hidden or detached. In the branches below, time goes to
    // durationView and timeEnd goes to positionView.
    if (!isShowing() || !isAttached) {
      return;
    }

    long duration;
    long position;
    long bufferedPosition;

    String time;
    String timeEnd;

    // Linear content takes its timing from the active session instead of from the player.
    if (currentMedia != null && currentMedia.hasType("linear")) {
      final ContentItem session = ActiveSessionHolder.INSTANCE.getActiveSession();

      if (isPlayingFlag) {
        if (progressBar.getVisibility() != (session != null ? View.VISIBLE : View.GONE)) {
          progressBar.setVisibility(session != null ? View.VISIBLE : View.GONE);
          positionView.setVisibility(View.VISIBLE);
          durationView.setVisibility(session != null ? View.VISIBLE : View.GONE);
        }
        isPlayingFlag = false;
      }

      // The segment start, end and duration arrive as text in seconds. Each is parsed, with 0 on
      // failure, converted to milliseconds, and set to 0 when there is no session.
      long startTime = h.a.s.g(session).e(ContentItem::getSegmentStartTime)
          .e(t -> LabelUtils.parseLong(t, 0L)).e(TimeUnit.SECONDS::toMillis).i(0L);

      long endTime = h.a.s.g(session).e(ContentItem::getSegmentEndTime)
          .e(t -> LabelUtils.parseLong(t, 0L)).e(t -> TimeUnit.SECONDS.toMillis(t)).i(0L);
      long runningTime = h.a.s.g(session).e(ContentItem::getSegmentDuration)
          .e(t -> LabelUtils.parseLong(t, 0L)).e(t -> TimeUnit.SECONDS.toMillis(t)).i(0L);

      // For linear content the duration label shows the segment end as clock time and the position
      // label shows the start.
      time = LabelUtils.formatClockTime(endTime);
      timeEnd = LabelUtils.formatClockTime(startTime);
      duration = runningTime;
      long now = Calendar.getInstance().getTimeInMillis();
      long start = startTime;
      // The position is wall-clock time since the segment start. For example, 600000 ms into a
      // 1800000 ms segment gives progress 333.
      position = now - start;
    } else {
      position = this.player == null ? zero : this.player.getCurrentPosition();
      // With no player, the duration is the constant that formatTime and toProgress both treat as
      // zero.
      duration = this.player == null ? -9223372036854775807L : this.player.getDuration();
      time = formatTime(duration);
      timeEnd = formatTime(position);

      if (!isLive(currentMedia)) {
        progressBar.setVisibility(View.VISIBLE);
        positionView.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
      } else {
        // Live content uses INVISIBLE here, which keeps the layout space. updateControls uses GONE
        // for the same views.
        progressBar.setVisibility(View.INVISIBLE);
        positionView.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.INVISIBLE);
      }
    }

    durationView.setText(time);

    // Live media keeps the "live" text that updateControls puts in the position label.
    if (!isScrubbing && !isLive(currentMedia)) {
      positionView.setText(timeEnd);
    }
    if (!isScrubbing) {
      progressBar.setProgress(toProgress(position, duration));
    }
    // The value of player.q() is drawn as secondary progress on the same thousandths scale, or 0
    // when there is no player.
    bufferedPosition = this.player != null ? this.player.q() : 0L;
    progressBar.setSecondaryProgress(toProgress(bufferedPosition, duration));
    // Remove scheduled updates.
    removeCallbacks(progressRunnable);
    onProgressUpdated(position, this.player);
  }

  public final void updateControls() {
    // Skipped while the view is hidden or detached, and skipped when there is no media.
    if (!isShowing() || !isAttached || currentMedia == null) {
      return;
    }

    boolean enableSeeking = false;
    // Seeking stays disabled unless a non-empty timeline exists and window.b is true after
    // timeline.m. Linear live content is always disabled below.
    e0 timeline = this.player != null ? this.player.u() : null;
    boolean haveMedia = timeline != null && !timeline.p();
    if (haveMedia) {
      timeline.m(player.k(), window);
      enableSeeking = window.b;
    }
    // override seek ability
    enableSeeking = isLinearLive() ? false : enableSeeking;
    this.progressBar.setEnabled(enableSeeking);
    // The reset-orientation button appears only for VR 360 media.
    this.resetOrientationButton.setVisibility(currentMedia.isVr360() ? View.VISIBLE : View.GONE);

    updateAspectButton();

    // The caption button appears when the controller reports English captions or more than one
    // audio track.
    boolean showCc = controlsListener != null
        && (((PlaybackController) controlsListener).hasEnglishCaptions()
            || ((PlaybackController) controlsListener).hasMultipleAudioTracks());
    closedCaptionsButton.setVisibility(showCc ? VISIBLE : View.INVISIBLE);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closedCaptionsButton
        .getLayoutParams();
    if (showCc) {
      params.width = LabelUtils.dpToPx(30.0F);
    } else {
      // Width 0 together with INVISIBLE collapses the button's space, and setEnabled keeps it from
      // being tapped while hidden.
      params.width = 0;
    }
    closedCaptionsButton.setLayoutParams(params);
    closedCaptionsButton.setEnabled(showCc);

    // The jump button needs the config flag, standard mode and remote media. It stays hidden for
    // linear live content, for media with navigation disabled, and for audio-only media.
    boolean showJump = showJumpButton && DialogUtils.isStandardMode(displayMode)
        && !isLocalMedia(currentMedia) && !isLinearLive()
        && !(currentMedia != null && currentMedia.isNavigationDisabled()) && !isAudioOnly();
    jumpButton.setVisibility(showJump ? VISIBLE : GONE);

    updateNavButtons();
    updateFavoriteButton();

    if (currentMedia != null) {
      // The rewind button is hidden only for linear live content. Both branches below leave it
      // enabled at full alpha.
      rewindButton.setVisibility(isLinearLive() ? GONE : VISIBLE);
      if (currentMedia.isLive()) {
        // Live media hides the bar and duration label and shows the "live" string in the position
        // label. Tapping that label triggers the live action in onClick.
        progressBar.setVisibility(View.GONE);
        durationView.setVisibility(View.GONE);
        positionView.setText(R.string.live);
        rewindButton.setEnabled(true);
        rewindButton.setAlpha(1f);
      } else {
        rewindButton.setAlpha(1f);
        rewindButton.setEnabled(true);
      }
    }
  }

  public final boolean isAudioOnly() {
    // With no media this returns false.
    return h.a.s.g(currentMedia).e(Video::isAudioOnly).i(Boolean.FALSE);
  }

  public final void updateZoomButton() {
    Integer counter = AppUtils.counter;
    if (showZoom) {
      if (zoomButton != null) {
        zoomButton.setVisibility(View.VISIBLE);
      }
      // Mode 0 gets the expand icon and mode 2 gets the contract icon. Any other mode keeps
      // whatever icon was set last.
      if (displayMode == 0) {
        zoomButton.setImageResource(R.drawable.video_expand_button);
      } else if (displayMode == 2) {
        zoomButton.setImageResource(R.drawable.video_contract_button);
      }
      ViewUtils.setRippleForeground(zoomButton);
    } else {
      if (zoomButton != null) {
        zoomButton.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void setDisplayMode(int mode) {
    // The mode is stored first because each refresh below reads displayMode.
    this.displayMode = mode;
    updateExitButton();
    updateAspectButton();
    updateNavButtons();
    updateFavoriteButton();
    // The minimize button appears only in mode 0, and never for linear live content.
    if (displayMode == 0 && !isLinearLive()) {
      if (minimizeButton != null) {
        minimizeButton.setVisibility(View.VISIBLE);
      }
    } else {
      if (minimizeButton != null) {
        minimizeButton.setVisibility(View.GONE);
      }
    }
    updateZoomButton();
    if (displayMode == 1) {
      // Also clears the pending timers, and the hideAtMs reset stops a reattach from replaying a
      // hide.
      hideImmediately();
    }
  }

  public final boolean isLinearLive() {
    // Counts as linear live only when the media has the "linear" type and FreeToPlayState is
    // active.
    return currentMedia != null && currentMedia.hasType("linear") && FreeToPlayState
        .INSTANCE.isActive();
  }

  public final void updateExitButton() {
    // Looked up again on each call because the constructor calls this before exitSmallButton is
    // assigned.
    exitSmallButton = findViewById(R.id.button_exit_small);
    if (showExitSmall && DialogUtils.isStandardMode(displayMode)) {
      exitSmallButton.setVisibility(View.VISIBLE);
      exitSmallButton.setOnClickListener(componentListener);
      ViewUtils.setRippleForeground(exitSmallButton);
    } else {
      exitSmallButton.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean toggleAspectRatio(boolean force) {
    if (this.aspectListener != null) {
      if (!force && resizeMode == 2) {
        resizeMode = 0;
        this.aspectButton.setImageResource(R.drawable.button_background_width_max);
        ((PlayerView) this.aspectListener).contentLayout.setResizeMode(resizeMode);
        return true;
      } else if (force && resizeMode == 0) {
        resizeMode = 2;
        this.aspectButton.setImageResource(R.drawable.button_background_width_min);
        ((PlayerView) this.aspectListener).contentLayout.setResizeMode(resizeMode);
        return true;
      }
    }
    return false;
  }

  public void updateAspectButton() {
    // The aspect button is hidden for VR 360 media, for non-standard modes and when there is no
    // media. The icon matches onClick: mode 2 shows the min icon and any other mode shows the max
    // icon.
    boolean showAspect =
        currentMedia != null && !currentMedia.isVr360() && DialogUtils.isStandardMode(displayMode);
    this.aspectButton.setVisibility(showAspect ? View.VISIBLE : View.GONE);
    this.aspectButton.setEnabled(showAspect);
    if (showAspect) {
      if (resizeMode == 2) {
        this.aspectButton.setImageResource(R.drawable.button_background_width_min);
      } else {
        this.aspectButton.setImageResource(R.drawable.button_background_width_max);
      }
    }
  }

  public final void updateFavoriteButton() {
    // The favourite button needs the config flag, an available network, remote media and standard
    // mode. It stays hidden for linear live content.
    boolean showFaveBtn =
        showFavorite && NetworkUtils.isNetworkAvailable() && !isLocalMedia(currentMedia)
            && DialogUtils.isStandardMode(displayMode)
            && !(isLinearLive() && FreeToPlayState.INSTANCE.isActive());
    if (showFaveBtn) {
      if (currentMedia != null) {
        // When the conditions hold but either App.instance.manager or SessionState.INSTANCE.d() is
        // null, the checkbox keeps its previous visibility.
        if (App.instance.manager != null && SessionState.INSTANCE.d() != null) {
          checkFaveBtn.setVisibility(View.VISIBLE);
          checkFaveBtn.setChecked(currentMedia.isFavorite());
          // A new FavoriteCheckedListener replaces the previous one on each refresh.
          checkFaveBtn.setOnCheckedChangeListener(new FavoriteCheckedListener(this));
          ViewUtils.setRippleForeground(checkFaveBtn);
        }
      }
    } else {
      checkFaveBtn.setVisibility(View.GONE);
    }
  }

  public final void updateNavButtons() {
    boolean forceHidePrevNext = showPrevNext && currentMedia != null
        && !currentMedia.hasType("episode");
    // Previous and next are hidden when any of these conditions holds. In non-standard modes and
    // for audio-only or local media they are always hidden.
    boolean hide =
        forceHidePrevNext || (isLinearLive() && FreeToPlayState.INSTANCE.isActive())
            || (currentMedia != null && currentMedia.isNavigationDisabled())
            || isLocalMedia(currentMedia)
            || !DialogUtils.isStandardMode(displayMode) || isAudioOnly();
    nextButton.setVisibility(hide ? GONE : VISIBLE);
    previousButton.setVisibility(hide ? GONE : VISIBLE);
  }

  public final void hideImmediately() {
    setVisibility(GONE);
    if (visibilityListener != null) {
      ((PlayerView) visibilityListener).updateHomeButtonForState(getVisibility());
    }
    removeCallbacks(progressRunnable);
    removeCallbacks(hideRunnable);
    hideAtMs = -9223372036854775807L;
  }

  public final String formatTime(long timeMs) {
    // The no-duration constant prints as zero.
    if (timeMs == -9223372036854775807L) {
      timeMs = zero;
    }
    // Rounds to the nearest second. For example, 3725400 ms becomes 3725 s and prints "1:02:05",
    // and 65499 ms becomes 65 s and prints "01:05".
    long totalSeconds = (timeMs + 500) / 1000;
    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    long hours = totalSeconds / 3600;
    // Clears what the last call left in the shared buffer, because formatter appends to it.
    formatBuilder.setLength(0);
    return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : formatter.format("%02d:%02d", minutes, seconds).toString();
  }

  public final void setupButton(ImageView button, int resId) {
    // A missing view is skipped, so layouts without that button still work.
    if (button != null) {
      button.setImageResource(resId);
      button.setOnClickListener(componentListener);
      ViewUtils.setRippleForeground(button);
    }
  }

  public void showAudioTracks() {
    // Extra Audios.
    if (player == null || controlsListener == null || currentMedia == null) {
      return;
    }
    e.i.b.b.p0.e_2 trackSelector =
        ((PlaybackController) controlsListener).trackSelector;
    if (trackSelector == null) {
      return;
    }

    e.i.b.b.p0.e_2.a mappedTrackInfo = trackSelector.c;
    if (null == mappedTrackInfo) {
      return;
    }
    // Reads the group list at index 1 of mappedTrackInfo.d, the index that showTrackMenu also uses
    // for audio.
    final int extraAudioTrackGroupIdx = 1;
    e.i.b.b.n0.c0 extraAudioTracks =
        mappedTrackInfo.d[extraAudioTrackGroupIdx];

    List<StringKeyValue> options = new ArrayList<>();
    List<String> langCodes = new ArrayList<>();

    for (int i = 0; i < extraAudioTracks.c; i++) {
      e.i.b.b.n0.b0 trackForRendered = extraAudioTracks.d[i];
      if (trackForRendered != null) {
        // Only the first format of each group is read.
        e.i.b.b.o_2 format = trackForRendered.d[0];
        // Keeps one option per distinct non-null language code. The codes en, es, en give two
        // options.
        if (format != null && !langCodes.contains(format.B)) {
          String langCode = format.B;
          if (langCode != null) {
            options.add(new StringKeyValue(DialogUtils.getLanguageLabel(langCode), format.B));
            langCodes.add(format.B);
          }
        }
      }
    }

    // With no language found, no dialog opens.
    if (options.size() == 0) {
      return;
    }

    DialogUtils.showOptionsDialog(getContext(), options, new AudioSelectedListener(this));
  }

  public void showCaptionTracks() {
    if (player == null || controlsListener == null) {
      return;
    }
    // Shows a toast when there is no media, or when the media has no captions and is neither
    // linear live nor live.
    if (currentMedia == null || (currentMedia.getCaptions().size() <= 0 && !isLinearLive()
        && !isLive(currentMedia))) {
      DialogUtils.showToast(this.getContext(), "No Captions Available");
      return;
    }

    e.i.b.b.p0.e_2 trackSelector =
        ((PlaybackController) controlsListener).trackSelector;

    if (trackSelector == null) {
      return;
    }
    e.i.b.b.p0.e_2.a mappedTrackInfo = trackSelector.c;
    if (null == mappedTrackInfo) {
      return;
    }
    // Index 2 of mappedTrackInfo.d, the same index that showTrackMenu checks for captions.
    final int captionsTrackGroupIdx = 2;
    e.i.b.b.n0.c0 captionTracks =
        mappedTrackInfo.d[captionsTrackGroupIdx];

    List<StringKeyValue> options = new ArrayList<>();
    // The disable entry is always first, so fewer than 2 options means no caption language was
    // found.
    options.add(new StringKeyValue("Disable Closed Captions", "disable"));
    for (int i = 0; i < captionTracks.c; i++) {
      e.i.b.b.n0.b0 trackForRendered = captionTracks.d[i];
      if (trackForRendered != null) {
        // Only the first format of each group is read.
        e.i.b.b.o_2 format = trackForRendered.d[0];
        // Unlike the audio list, repeated language codes are not merged here, so each one appears
        // as its own option.
        if (format != null && format.B != null) {
          String langCode = format.B;
          options.add(new StringKeyValue(DialogUtils.getLanguageLabel(langCode), format.B));
        }
      }
    }
    if (options.size() < 2) {
      return;
    }
    DialogUtils
        .showOptionsDialog(this.getContext(), options, new CaptionSelectedListener(this));

  }

  public void showTrackMenu() {
    if (player == null || controlsListener == null) {
      return;
    }
    e.i.b.b.p0.e_2 trackSelector =
        ((PlaybackController) controlsListener).trackSelector;
    if (trackSelector == null) {
      return;
    }
    e.i.b.b.p0.e_2.a mappedTrackInfo = trackSelector.c;
    if (null == mappedTrackInfo) {
      return;
    }
    // Caption support counts when any entry at index 2 has a first format with a language code.
    Boolean hasCC = false;
    final int captionsTrackGroupIdx = 2;
    e.i.b.b.n0.c0 captionTracks =
        mappedTrackInfo.d[captionsTrackGroupIdx];
    for (int i = 0; i < captionTracks.c; i++) {
      e.i.b.b.n0.b0 trackForRendered = captionTracks.d[i];
      if (trackForRendered != null) {
        // Only the first format of each group is read.
        e.i.b.b.o_2 format = trackForRendered.d[0];
        if (format != null && format.B != null) {
          hasCC = true;
          break;
        }
      }
    }
    Boolean hasAudio = false;
    // Extra Audios.
    final int extraAudioTrackGroupIdx = 1;
    e.i.b.b.n0.c0 extraAudioTracks =
        mappedTrackInfo.d[extraAudioTrackGroupIdx];
    // Audio choice counts only when more than one entry exists at index 1.
    if (extraAudioTracks.c > 1) {
      hasAudio = true;
    }

    // With both present, a three-choice menu is shown and TrackMenuListener handles the pick. With
    // only one present, its dialog opens directly. With neither, nothing happens.
    if (hasCC && hasAudio) {
      List<StringKeyValue> options = new LinkedList<>();
      options.add(
          new StringKeyValue(getContext().getString(R.string.closed_captions), "captions"));
      options.add(new StringKeyValue(getContext().getString(R.string.audio), "audio"));
      options.add(new StringKeyValue(getContext().getString(R.string.cancel), "cancel"));
      DialogUtils.showOptionsDialog(this.getContext(), options,
          new TrackMenuListener(this));
    } else if (hasCC) {
      showCaptionTracks();
    } else if (hasAudio) {
      showAudioTracks();
    }
  }

  public void goHome() {
    // Returns silently unless both a player and a controller are set.
    if (player == null || controlsListener == null) {
      return;
    }
    PlaybackController controller = (PlaybackController) controlsListener;
    Timber.d("onActionHome");
    controller.goHome();
  }

  public int getLayoutId() {
    return R.layout.view_playback_control;
  }

  public final long progressToPosition(int progress) {
    // Converts bar thousandths to milliseconds. Progress 250 with a duration of 120000 ms gives
    // 30000 ms, and the no-duration constant gives 0.
    long duration = player == null ? -9223372036854775807L : player.getDuration();
    return duration == -9223372036854775807L ? 0L : (duration * progress) / 1000L;
  }

  public final int toProgress(long position, long duration) {
    // The multiply happens in long before the int cast, so long durations don't overflow. An
    // unusable or zero duration yields 0.
    return (duration == -9223372036854775807L || duration == 0L)
        ? zero : (int) ((position * 1000L) / duration);
  }

  public final void seekTo(long positionMs) {
    if (player == null) {
      return;
    }
    // The dispatcher receives the player, its current player.k() value and the target position.
    int windowIndex = player.k();
    seekDispatcher.dispatch(player, windowIndex, positionMs);
  }

  /**
   * Called both by the player and by the views. Each callback ends in the outer class's refresh or
   * action methods.
   */
  public final class ComponentListener
      implements e.i.b.b.w.b, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    ComponentListener() {
    }

    @Override
    public void a() {

    }

    @Override
    public void z(boolean playWhenReady, int playbackState) {
      updatePlayPauseButtons();
      updateProgress();
      if (controlsListener != null) {
        if (playbackState == 3) {
          isReady = true;
          ((PlaybackController) controlsListener).onActionVideoReady();
        }
        if (playbackState == 4) {
          isReady = false;
          ((PlaybackController) controlsListener).onActionVideoComplete();
        }
      }
    }

    @Override
    public void D(int repeatMode) {

    }

    @Override
    public void v(boolean shuffleModeEnabled) {

    }

    /**
     * A timeline change can change whether seeking is allowed, so the controls and progress are
     * refreshed.
     */
    @Override
    public void C(e0 timeline, Object manifest, int reason) {
      updateControls();
      updateProgress();
    }

    @Override
    public void K(e.i.b.b.n0.c0 trackGroups,
        e.i.b.b.p0.h_2 trackSelections) {

    }

    @Override
    public void N(e.i.b.b.u playbackParameters) {

    }

    @Override
    public void i(boolean isLoading) {

    }

    @Override
    public void j(int playbackState) {
      updateControls();
      updateProgress();
    }

    @Override
    public void n(ExoPlaybackException error) {
      // Logs error.c and passes the whole error on to the controller, if there is one.
      Timber.w("onPlayerError %s", error.c);
      if (controlsListener != null) {
        ((PlaybackController) controlsListener).onActionError(error);
      }
    }

    @Override
    public void onClick(View view) {
      // No action runs without a player, but every click re-arms the hide timer below. Each branch
      // except positionView first requires App.instance.manager.getAnalytics() to be non-null and
      // throws NullPointerException otherwise.
      if (player != null) {
        if (view == aspectButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          Timber.v("On aspect change action");
          if (aspectListener != null) {
            // Switches between 0 and 2. Any other mode goes to 0 with the max icon.
            if (resizeMode == 0) {
              resizeMode = 2;
              aspectButton.setImageResource(R.drawable.button_background_width_min);
            } else {
              resizeMode = 0;
              aspectButton.setImageResource(R.drawable.button_background_width_max);
            }
            ((PlayerView) aspectListener).contentLayout.setResizeMode(resizeMode);
          }
        } else if (view == closedCaptionsButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          showTrackMenu();
        } else if (view == jumpButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          Timber.v("On jump action");
          if (controlsListener != null) {
            ((PlaybackController) controlsListener).jump();
          }
          // The jump animation plays even when no controller is set.
          Animation move = AnimationUtils.loadAnimation(getContext(), R.anim.anim_jump);
          jumpButton.startAnimation(move);
        } else if (view == resetOrientationButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          Timber.v("On reset orientation action");
          if (resetOrientationListener != null) {
            OrientationController surface =
                ((PlayerView) resetOrientationListener).surfaceView;
            if (surface != null) {
              surface.reset();
            }

          }
        } else if (view == previousButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          Timber.v("On previous action");
          if (controlsListener != null) {
            ((PlaybackController) controlsListener).playPrevious();
          }
        } else if (view == rewindButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          rewind();
        } else if (view == positionView) {
          Timber.v("On Live action");
          if (currentMedia != null && currentMedia.isLive() && player != null) {
            // Passes player.d the current player.k() together with the same constant this class
            // uses for a missing duration.
            player.d(player.k(), -9223372036854775807L);
          }
        } else if (view == playButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          play();
        } else if (view == pauseButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          pausePlayback();
        } else if (view == nextButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          Timber.v("On next action");
          if (controlsListener != null) {
            ((PlaybackController) controlsListener).playNext();
          }
        } else if (view == exitSmallButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          goHome();
        } else if (view == zoomButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          if (player != null && controlsListener != null) {
            // Zoom and minimize both go through the controller's host, which must be a
            // PlaybackServiceImpl. They do nothing when the host or its callback.a is null.
            PlaybackController.Host host = ((PlaybackController) controlsListener).host;
            if (host != null) {
              PlaybackServiceImpl impl = (PlaybackServiceImpl) host;
              Timber.d("onZoomPressed");
              Object callback = impl.callback.a;
              if (callback != null) {
                ((PlaybackServiceImpl.Callback) callback).onZoom();
              }
            }
          }
        } else if (view == minimizeButton) {
          Objects.requireNonNull(App.instance.manager.getAnalytics());
          if (player != null && controlsListener != null) {
            PlaybackController.Host host = ((PlaybackController) controlsListener).host;
            if (host != null) {
              PlaybackServiceImpl impl = (PlaybackServiceImpl) host;
              Timber.d("onMinimizeButtonPressed");
              Object callback = impl.callback.a;
              if (callback != null) {
                ((PlaybackServiceImpl.Callback) callback).onMinimize();
              }
            }
          }
        }
      }
      scheduleHide();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user drags update the label, so programmatic setProgress calls don't rewrite it. The
      // label stays unchanged for live media.
      if (fromUser && null != positionView && !isLive(currentMedia)) {
        positionView.setText(formatTime(progressToPosition(progress)));
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      // Cancels the hide so the controls stay up during the drag. isScrubbing stops updateProgress
      // from moving the thumb.
      removeCallbacks(hideRunnable);
      isScrubbing = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // Seeks to the position where the thumb was released, re-arms the hide and then calls
      // play(), so releasing the thumb also resumes paused playback.
      isScrubbing = false;
      if (player != null) {
        seekTo(progressToPosition(seekBar.getProgress()));
      }
      scheduleHide();
      play();
    }
  }
}
