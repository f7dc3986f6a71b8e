/*
 * Shows each animation frame's value in a TextView as a percentage.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class ProgressTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TextView label;

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Uses toString on any animated type; an int value 75 shows "75%" and a float 75.5 shows
        // "75.5%".
        this.label.setText(valueAnimator.getAnimatedValue().toString() + "%");
    }

    public ProgressTextUpdater(TextView textView) {
        this.label = textView;
    }
}
