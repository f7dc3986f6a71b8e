/*
 * Animator listener that writes each animated Integer value into the view's layout height and
 * requests a layout, so an int ValueAnimator can grow or shrink the view.
 */
package app.feed.actions;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public HeightUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.view;
        view.getLayoutParams().height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        view.requestLayout();
    }
}
