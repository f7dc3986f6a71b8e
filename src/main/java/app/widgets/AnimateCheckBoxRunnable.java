/*
 * Second step of the check box press animation: it grows the button back to full size over 100 ms
 * with the shared accelerating curve, and when that ends it runs the click callback through
 * ClickCallbackRunnable.
 */
package app.widgets;

import android.widget.CompoundButton;

public final class AnimateCheckBoxRunnable implements Runnable {
    public final CompoundButton view;
    public final CheckBoxAnimations.CheckedClickCallback callback;

    public AnimateCheckBoxRunnable(CompoundButton view, CheckBoxAnimations.CheckedClickCallback checkedClickCallback) {
        this.view = view;
        this.callback = checkedClickCallback;
    }

    @Override
    public final void run() {
        CompoundButton compoundButton = this.view;
        CheckBoxAnimations.CheckedClickCallback checkedClickCallback = this.callback;
        compoundButton.animate().setDuration(100).scaleX(1.0f).scaleY(1.0f).setInterpolator(CheckBoxAnimations.ACCELERATE_INTERPOLATOR).withEndAction(new ClickCallbackRunnable(checkedClickCallback, compoundButton));
    }
}
