/*
 * Callback that checks it got a playback service and a non-null trimmed cue, logs, then posts the
 * cue through Navigator; the service is used for nothing else.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import com.prinorix.config.navigation.Navigator;
import e.e.k.cue.TrimmedMediaCue;

import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class LocalCueHandler implements d_2 {
    public final TrimmedMediaCue cueSource;

    public LocalCueHandler(TrimmedMediaCue trimmedMediaCue) {
        this.cueSource = trimmedMediaCue;
    }

    @Override
    public final void accept(Object obj) {
        TrimmedMediaCue cue = this.cueSource;
        Objects.requireNonNull((PlaybackServiceImpl) obj);
        Timber.d("onStartLoop");
        // A null cue stops here with NullPointerException before anything is posted.
        Objects.requireNonNull(cue);
        Timber.d("runLocalCue");
        // The bus receives the cue.
        Navigator.post(cue);
    }
}
