/*
 * Callback that, given the playback service, rebuilds the player view's interaction layout from
 * the cue supplied at construction. The cue's items are mapped with ContentCastMapper into a list,
 * and the layout is hidden or shown by whether that list is empty. Its items are then replaced, a
 * PlayerLayoutListener is attached and it is refreshed. Nothing happens when there is no player or
 * player view.
 */
package app.playback.handlers;

import android.view.View;

import com.prinorix.playback.InteractionLayout;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;

import e.e.k.cue.MediaCue;
import app.playback.rx.ContentCastMapper;
import app.playback.rx.PlayerLayoutListener;

import h.a.j0.c2;
import h.a.i0.d_2;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class InteractionLayoutHandler implements d_2 {
    public final MediaCue cueSource;

    public InteractionLayoutHandler(MediaCue mediaCue) {
        this.cueSource = mediaCue;
    }

    @Override
    public final void accept(Object obj) {
        MediaCue cue = this.cueSource;
        PlayerView playerView;
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) obj;
        Objects.requireNonNull(playbackServiceImpl);
        Timber.d("onStartInteraction");
        if (playbackServiceImpl.player != null &&
            (playerView = playbackServiceImpl.player.playerView) != null) {
            List list = (List) ((c2) ((c2) e.p.a.a.i_2.F0(cue.getItems())).D(ContentCastMapper.INSTANCE))
                    .f(h.a.j0.d0.c());
            // 8 hides the layout when there is nothing to show, 0 makes it visible
            playerView.interactionLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            InteractionLayout layout = playerView.interactionLayout;
            // Clearing before addAll replaces rather than appends, so items from an earlier cue do
            // not linger; refresh runs last so it sees both the new items and the new listener.
            layout.items.clear();
            layout.items.addAll(list);
            layout.layoutListener = h.a.s.g(PlayerLayoutListener.INSTANCE);
            layout.refresh();
        }
    }
}
