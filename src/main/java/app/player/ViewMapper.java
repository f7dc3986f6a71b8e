package app.player;

import android.view.View;

import com.prinorix.video.PlayerView;

/**
 * Maps the theme's watermark-disabled flag to the watermark's visibility on the player view.
 */
public final class ViewMapper implements h.a.i0.g_2<Boolean, Integer> {
    public final PlayerView playerView;

    public ViewMapper(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public Integer apply(Boolean disabled) {
        return Boolean.TRUE.equals(disabled) ? View.GONE : View.VISIBLE;
    }
}
