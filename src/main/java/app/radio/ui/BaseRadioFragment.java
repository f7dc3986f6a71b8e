/*
 * Base for radio now-playing screens. j1 looks up and styles the track, time, progress and play
 * views. f1 shows or hides the cast button, matches the play icon to AdManager.current() and
 * registers for connection callbacks, and b1 removes that registration. Subclasses supply
 * refreshUi. Commands reach a cast receiver as URI strings through the shared
 * connectionController, and closeNowPlaying ends playback, stopping AdManager locally only when
 * the controller is not launchable.
 */
package app.radio.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;
import app.playback.AdCooldownPolicy;
import app.config.ConfigurationLoader;
import app.config.VastCueManager;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.cast.ConnectionStateListener;
import app.ui.featured.HeaderFragment;
import app.events.ConnectionEvent;
import app.player.AdManager;
import app.player.callbacks.PlayerCallback;
import app.images.ImageLoader;
import timber.log.Timber;

/**
 * Of the ConnectionStateListener callbacks, only disconnect, device-ready and failure do anything
 * here: they hide or show castButton.
 */
public abstract class BaseRadioFragment extends HeaderFragment implements PlayerCallback, ConnectionStateListener {

    public static final int DEFAULT_POSITION = 0;
    public ImageView playButton;
    public ProgressBar progressBar3;
    public TextView songNameView;
    public TextView artistView;
    public TextView albumView;
    public TextView totalTimeView;
    public TextView progressTimeView;
    public ImageView castButton;
    public ImageView stationImage;

    /**
     * Starts at DEFAULT_POSITION, and closeNowPlaying puts it back there.
     */
    public int currentPosition = DEFAULT_POSITION;
    public boolean castEnabled;
    public int titleColor;
    public TextStyles.TextStyle titleStyle;
    public TextStyles.TextStyle timeStyle;
    /**
     * Taken from the app services when the fragment is constructed; refreshStationImage uses it to
     * load the placeholder.
     */
    public ImageLoader imageLoader = App.instance.services.imageLoader();

    public abstract void refreshUi();

    /**
     * The null check lets callers such as f1 set the play icon even when playButton has not been
     * looked up.
     */
    public void setImageSafely(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * Clears the VAST cue listener, resets the position, passes a ConnectionEvent(false) to
     * n.c.a.c_2.b().g and resets AdManager before deciding who stops playback.
     */
    public void closeNowPlaying() {
        VastCueManager.getInstance().clearCueListener(null);
        Timber.d("closeNowPlaying");
        currentPosition = DEFAULT_POSITION;
        n.c.a.c_2.b().g(new ConnectionEvent(false));
        AdManager.current().reset(true);
        if (!sendStateCommand("close")) AdManager.current().stop();

        // The pop runs only when k0() is non-null and F0() holds. An IllegalStateException from
        // popping is logged and swallowed, so the screen stays on the back stack.
        if (k0() != null && F0()) {
            try {
                getFragmentManager().popBackStack();
            } catch (final IllegalStateException ise) {
                Timber.e("Unable to pop now playing back stack after save instance");
            }
        }
    }

    /**
     * Hours are dropped before the minutes are taken: 3725 seconds gives 3725 % 3600 = 125, then 2
     * minutes and 5 seconds, shown as "02 : 05".
     */
    public String formatTime(final int duration) {
        final int mins = (duration % 3600) / 60;
        final int secs = duration % 60;
        return padTwoDigits(mins) + " : " + padTwoDigits(secs);
    }

    /**
     * Pads to two characters: 0 gives "00", 7 gives "07", and 42 stays "42".
     */
    public final String padTwoDigits(final int value) {
        return value == 0 ? "00" : (value / 10 == 0 ? "0" + value : String.valueOf(value));
    }

    @Override
    public void P0(final Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Color and cast flag are read once here, so f1 and j1 use these values for the rest of
        // the fragment's life.
        titleColor = themeConfig.e(ThemeConfig::getAppColor).i(0);
        castEnabled = updateStream.e(AppConfig::isCastEnabled).i(false);
        title = B0(R.string.radio);

        // Title and time text get the same default style from the shared TextStyles service.
        titleStyle = App.instance.services.textStyles().getDefaultStyle();
        timeStyle = App.instance.services.textStyles().getDefaultStyle();
    }

    public Drawable buildProgressDrawable(final ThemeConfig theme) {
        return DialogUtils.createProgressDrawable(theme.getProgressColor(), -1);
    }

    public boolean sendStateCommand(final String state) {
        Timber.d("sendStateCommand: %s", state);
        if (App.instance.services.connectionController().launchable) {
            App.instance.services.connectionController().sendCommand(new Uri.Builder()
                    .scheme("state")
                    .authority(state)
                    .build()
                    .toString());
            return true;
        } else return false;
    }

    /**
     * Same URI form with the scheme "video", but nothing is sent when the controller is not
     * launchable, and the caller is not told.
     */
    public void sendVideoCommand(final String video) {
        Timber.d("sendVideoCommand: %s", video);
        if (App.instance.services.connectionController().launchable) {
            App.instance.services.connectionController().sendCommand(new Uri.Builder()
                    .scheme("video")
                    .authority(video)
                    .build()
                    .toString());
        }
    }

    @Override
    public void f1() {
        super.f1();

        // castButton is looked up only when G is non-null; otherwise it stays null, and the
        // connection callbacks skip it.
        if (G != null) {
            castButton = G.findViewById(R.id.ivRight);
            castButton.setImageResource(R.drawable.cast_on);
            // The button shows only when cast is enabled in config and the controller already has
            // a device.
            if (castEnabled && App.instance.services.connectionController().hasDevice()) {
                castButton.setVisibility(View.VISIBLE);
            } else {
                castButton.setVisibility(View.GONE);
            }
            castButton.setOnClickListener(new CastButtonListener(this));
            ViewUtils.setRippleForeground(castButton);
        }

        // Registering here lets onDisconnected, onDeviceReady and onConnectionFailed toggle the
        // cast button.
        App.instance.services.connectionController().listeners.add(this);
        // Keeps the icon in step with playback, replacing the play icon that j1 sets.
        if (AdManager.current().isPlaying()) {
            setImageSafely(playButton, R.drawable.pause_button);
        } else {
            setImageSafely(playButton, R.drawable.play_button);
        }
    }

    @Override
    public void b1() {
        super.b1();
        // Paired with the registration in f1, so the controller keeps no paused screen.
        App.instance.services.connectionController().listeners.remove(this);
    }

    @Override
    public void onConnecting() {
        // do nothing
    }

    @Override
    public void onDisconnected() {
        // The null checks cover callbacks that arrive when f1 has not found the cast button.
        if (castButton != null) {
            castButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeviceReady() {
        if (castButton != null) {
            castButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnectionFailed() {
        if (castButton != null) {
            castButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstScreenPairingRequired() {
        // do nothing
    }

    @Override
    public void onPinCodeRequired() {
        // do nothing
    }

    /**
     * stationImage is dereferenced straight away, so j1 must have assigned it first.
     */
    public void refreshStationImage() {
        if (stationImage.getLayoutParams() != null && F0()) {
            stationImage.getLayoutParams().width = (int) w0().getDimension(R.dimen.radio_image_size);
            stationImage.getLayoutParams().height = (int) w0().getDimension(R.dimen.radio_image_size);
            stationImage.requestLayout();
        }
        // The placeholder loads on every call, whether or not the size was applied.
        imageLoader.load(R.drawable.square_placeholder, stationImage);
    }

    @Override
    public void j1(final View view, final Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        Timber.d("onViewCreated");

        setupToolBar(view);

        view.setOnClickListener(null);
        playButton = view.findViewById(R.id.radio_play_btn);
        stationImage = view.findViewById(R.id.radio_station_image);
        progressBar3 = view.findViewById(R.id.radio_progress_bar);
        // Without a theme, the progress bar keeps its default drawable.
        ThemeConfig theme = themeConfig.a;
        if (theme != null) {
            progressBar3.setProgressDrawable(buildProgressDrawable(theme));
        }
        // Each of the five text views is styled the same way, then passed to
        // ConfigurationLoader.bindDisplayValue. The song, artist and album views use titleStyle,
        // and the two time views use timeStyle.
        songNameView = view.findViewById(R.id.radio_song_name);
        songNameView.setTypeface(titleStyle.typeface);
        songNameView.setTextSize(titleStyle.textSize);
        songNameView.setTextColor(titleColor);
        ConfigurationLoader.bindDisplayValue(songNameView);
        artistView = view.findViewById(R.id.radio_song_artist);
        artistView.setTypeface(titleStyle.typeface);
        artistView.setTextSize(titleStyle.textSize);
        artistView.setTextColor(dividerSize);
        ConfigurationLoader.bindDisplayValue(artistView);
        albumView = view.findViewById(R.id.radio_song_album);
        albumView.setTypeface(titleStyle.typeface);
        albumView.setTextSize(titleStyle.textSize);
        albumView.setTextColor(titleColor);
        ConfigurationLoader.bindDisplayValue(albumView);
        totalTimeView = view.findViewById(R.id.radio_total_time);
        totalTimeView.setTypeface(timeStyle.typeface);
        totalTimeView.setTextSize(timeStyle.textSize);
        totalTimeView.setTextColor(dividerSize);
        ConfigurationLoader.bindDisplayValue(totalTimeView);
        progressTimeView = view.findViewById(R.id.radio_progress_time);
        progressTimeView.setTypeface(timeStyle.typeface);
        progressTimeView.setTextSize(timeStyle.textSize);
        progressTimeView.setTextColor(dividerSize);
        ConfigurationLoader.bindDisplayValue(progressTimeView);

        // Starts on the play icon; f1 switches to pause when AdManager reports playback.
        setImageSafely(playButton, R.drawable.play_button);

        // Both listeners get this fragment, so they can reach its views and commands.
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        playButton.setOnLongClickListener(new ResetLongClickListener(this));

        // announce an active connection when the policy flag is set
        if (AdCooldownPolicy.INSTANCE.loaded) n.c.a.c_2.b().g(new ConnectionEvent(true));
    }
}
