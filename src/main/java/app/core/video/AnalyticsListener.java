package app.core.video;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.prinorix.app.App;
import timber.log.Timber;

/**
 * Logs the player's events: states, tracks, timeline, errors. PlaybackController registers it as
 * the player's event, metadata, audio and video debug listener and as the media sources' and DRM's
 * event listener. The last player error is kept on the App for the give-up report.
 */
public final class AnalyticsListener implements e.i.b.b.w.b {
    public final e.i.b.b.p0.e_2 trackSelector;

    public AnalyticsListener(e.i.b.b.p0.e_2 trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void i(boolean isLoading) {
        Timber.d("loading [%b]", isLoading);
    }

    @Override
    public void z(boolean playWhenReady, int playbackState) {
        Timber.d("state [%b, %d]", playWhenReady, playbackState);
    }

    @Override
    public void j(int reason) {
        Timber.d("positionDiscontinuity [%d]", reason);
    }

    @Override
    public void C(e.i.b.b.e0 timeline, Object manifest, int reason) {
        Timber.d("timelineChanged [windows=%d, reason=%d]", timeline.o(), reason);
    }

    @Override
    public void K(e.i.b.b.n0.c0 trackGroups, e.i.b.b.p0.h_2 trackSelections) {
        e.i.b.b.p0.e_2.a info = trackSelector.c;
        if (info == null) {
            Timber.d("tracks []");
            return;
        }
        for (int renderer = 0; renderer < info.d.length; renderer++) {
            e.i.b.b.n0.c0 groups = info.d[renderer];
            for (int group = 0; group < groups.c; group++) {
                Timber.d("tracks renderer %d group %d language %s", renderer, group, groups.d[group].d[0].B);
            }
        }
    }

    @Override
    public void n(ExoPlaybackException error) {
        Timber.e(error, "playerFailed");
        App.instance.lastPlaybackException = error;
        App.instance.lastFailure = String.valueOf(error.c);
    }
}
