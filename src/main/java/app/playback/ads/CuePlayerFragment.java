/*
 * Base fragment for cue screens, holding the playback service, an optional in-app cue, and the
 * prompt and close buttons. f1 either binds the in-app cue at once through reloadCue or runs
 * BindServiceRunnable. When the service connection arrives, the service is stored and bound, and
 * refreshContent runs; a disconnect clears it again. getCueSingle prefers the service's synced cue
 * over the in-app one. Subclasses supply the layout, reloadCue, refreshContent and
 * onPromptClicked.
 */
package app.playback.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import e.e.k.cue.MediaCue;
import e.e.s.media.AudioItem;
import app.columns.ColumnsHostFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

public abstract class CuePlayerFragment extends ColumnsHostFragment {
    public TextView promptButton;

    /**
     * Set from the in_app_cue argument. When it is non-null, f1 skips BindServiceRunnable and
     * getCueSingle falls back to it.
     */
    public MediaCue inAppCue = null;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; the run helpers and b1 read
     * it back through getPlaybackServiceSingle and skip the service when it is null.
     */
    public AudioItem playbackService;

    public ImageView closeButton;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        ((Boolean) themeConfig.e(ThemeConfig::isVideoSmallBackButtonEnabled).i(Boolean.FALSE)).booleanValue();

        Bundle arguments = h_4;
        if(arguments != null) {
            // The cast requires that whatever was stored under in_app_cue is a MediaCue.
            inAppCue = (MediaCue) arguments.getSerializable("in_app_cue");
        }
    }

    public void runWithPlaybackService() {
        h.a.s<AudioItem> single = getPlaybackServiceSingle();
        PlaybackStateSaver consumer = PlaybackStateSaver.INSTANCE;
        // Without a service nothing happens here, unlike runWithPlaybackOrDefer, which has a
        // fallback.
        AudioItem service = single.a;
        if (service != null) {
            consumer.accept(service);
        }
    }

    /**
     * Completes the cue when a service is bound; without one, the refresh runnable runs instead.
     */
    public void runWithPlaybackOrDefer() {
        h.a.s<AudioItem> single = getPlaybackServiceSingle();
        PlaybackPauser consumer = PlaybackPauser.INSTANCE;
        RefreshRunnable fallback = new RefreshRunnable(this);
        AudioItem service = single.a;
        if (service != null) {
            consumer.accept(service);
        } else {
            fallback.run();
        }
    }

    public abstract void reloadCue();

    public h.a.s<ContentItem> getCueSingle() {
        h.a.s<MediaCue> tokens = this.getPlaybackServiceSingle()
                .e(SyncCueFunction.INSTANCE);

        // Without a cue from the service, the in-app cue is used
        if (!tokens.d()) {
            tokens = h.a.s.g(inAppCue);
        }

        Object stream = tokens.e(MediaCue::getItems)
                .e(e.p.a.a.i_2::F0).a;

        // A null stream is replaced by e.p.a.a.i_2.C(), so c() is always called on a non-null
        // object.
        h.a.s<ContentItem> cueSingle = ((h.a.j0.o2) (stream == null ? e.p.a.a.i_2.C() : stream)).c();

        return cueSingle;
    }

    public h.a.s<AudioItem> getPlaybackServiceSingle() {
        return h.a.s.g(playbackService);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlaybackServiceImpl.PlaybackBinder binder = (PlaybackServiceImpl.PlaybackBinder) service;
            PlaybackServiceImpl impl = binder.getService();
            // The service is stored before bind and refreshContent, so refreshContent and the
            // helpers it reaches already see it.
            playbackService = impl;
            impl.bind();

            if(((PlaybackServiceImpl) playbackService).isAdPlaying()) {
                refreshContent();
            } else {
                refreshContent();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, runWithPlaybackOrDefer takes the RefreshRunnable path and
            // runWithPlaybackService does nothing.
            playbackService = null;
        }
    };

    public abstract void refreshContent();

    @Override
    public void b1() {
        super.b1();

        // UnbindServiceConsumer runs only when k0() is non-null and a service is still held.
        if(k0() != null) {
            h.a.s<AudioItem> single = getPlaybackServiceSingle();
            UnbindServiceConsumer consumer = new UnbindServiceConsumer(this);
            AudioItem service = single.a;
            if (service != null) {
                consumer.accept(service);
            }
        }
    }

    @Override
    public void f1() {
        super.f1();
        h.a.s<MediaCue> cue = h.a.s.g(inAppCue);
        BindServiceRunnable fallback = new BindServiceRunnable(this);
        MediaCue mediaCue = cue.a;
        // An in-app cue is bound directly, so BindServiceRunnable is skipped for it.
        if (mediaCue != null) {
            reloadCue();
        } else {
            fallback.run();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        promptButton = view.findViewById(R.id.promptButton);

        // The inflated layout needs views with ids promptButton and close_button, or the calls
        // below throw NullPointerException.
        closeButton = view.findViewById(R.id.close_button);
        closeButton.setAlpha(0.5f);

        // The value ProductFragmentFunction derives from the theme config is passed as a String to
        // applyBackground; when it is null, the view keeps its own background.
        Object categoryId = themeConfig
                .e(new ProductFragmentFunction(this)).a;
        if (categoryId != null) {
            LabelUtils.applyBackground(view.getContext(), view, (String) categoryId);
        }

        LabelUtils.styleText(promptButton, theme.getButtonFont(), textColorSetting);

        promptButton.setBackgroundColor(colorSetting);
        ViewUtils.setHorizontalMargins(promptButton, contentWidth);
        // Clicks go to the abstract onPromptClicked, so each subclass decides what the prompt
        // does.
        promptButton.setOnClickListener(this::onPromptClicked);
        ViewUtils.setRippleForeground(promptButton);

        closeButton.setOnClickListener(new ExpandClickListener(this));
        ViewUtils.setRippleForeground(closeButton);
    }

    public abstract void onPromptClicked(View view);
}
