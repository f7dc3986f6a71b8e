/*
 * Writes each animation frame's value into a TextView through a format string.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class FormattedTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final String format;

    public final TextView label;

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be an Integer, as ValueAnimator.ofInt produces; with format "%d
        // pts" and value 42 the label shows "42 pts".
        this.label.setText(String.format(this.format, new Object[]{(Integer) valueAnimator.getAnimatedValue()}));
    }

    public FormattedTextUpdater(TextView textView, String str) {
        this.label = textView;
        this.format = str;
    }
}
