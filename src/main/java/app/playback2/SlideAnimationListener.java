/*
 * Runs a slide animation frame by frame. The animated fraction becomes a progress from 0 to 100,
 * which is scaled into a vertical offset, running backwards when reversed is set. The offset sets
 * the view's position and width, and it sets the height of both the view and the playback layout,
 * with the player height capped.
 */
package app.playback2;

import android.animation.ValueAnimator;
import android.view.View;

public final class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public SlideAnimationListener(PlaybackFragment playbackFragment, boolean z, float f2, int i, View view, float f3, int i2, float f4, int i3) {
        this.playback = playbackFragment;
        this.reversed = z;
        this.scale = f2;
        this.threshold = i;
        this.view = view;
        this.widthFactor = f3;
        this.startX = i2;
        this.heightFactor = f4;
        this.maxX = i3;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator1) {
        // Progress runs from 0 to 100; for example, a fraction of 0.25 gives 25.
        float progress = valueAnimator1.getAnimatedFraction() * 100.0F;
        int offset;
        if (reversed) {
            // With scale 4 and progress 25, reversed gives (100 - 25) * 4 = 300, while forward
            // gives 4 * 25 = 100.
            offset = (int) ((100.0F - progress) * scale);
        } else {
            offset = (int) (scale * progress);
        }
        // Above the threshold the view moves up and narrows against the screen width;
        // below it, it stays pinned and follows the player width
        if (offset > threshold) {
            view.setY(PlaybackFragment.screenHeight - offset);
            float x;
            if (reversed) {
                x = widthFactor * progress;
            } else {
                x = startX - widthFactor * progress;
            }
            view.setX(x);
            // x is truncated before it is doubled, and the width loses that inset on both sides:
            // screen width 1080 with x 40 gives 1000.
            view.getLayoutParams().width = PlaybackFragment.screenWidth - (int) x * 2;
        } else {
            view.setY(PlaybackFragment.screenHeight - threshold);
            float x;
            if (reversed) {
                x = heightFactor * progress;
            } else {
                x = heightFactor * (maxX - progress);
            }
            view.setX(startX + x);
            view.getLayoutParams().width = playback.videoSize.width - (int) x * 2;
        }
        // The height grows from the mini video height by the offset: offset 300 with mini height
        // 200 gives 500.
        int height = offset + playback.miniVideoSize.height;
        playback.playbackLayout.getLayoutParams().height = height;
        view.getLayoutParams().height = height;
        int maxHeight = playback.videoSize.height;
        // The player height follows the layout height but never goes above the full video height.
        if (height < maxHeight) {
            playback.setPlayerHeight(height);
        } else {
            playback.setPlayerHeight(maxHeight);
        }
        playback.playbackLayout.requestLayout();
    }

    public final PlaybackFragment playback;
    public final boolean reversed;
    public final float scale;
    public final int threshold;
    public final View view;
    public final float widthFactor;
    public final int startX;
    public final float heightFactor;
    public final int maxX;
}
