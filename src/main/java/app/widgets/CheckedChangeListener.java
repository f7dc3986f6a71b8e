/*
 * Reacts to check changes on a box set up through CheckBoxAnimations: checking starts a 300 ms
 * decelerating shrink to 80% that hands off to AnimateCheckBoxRunnable.
 */
package app.widgets;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import timber.log.Timber;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBoxAnimations.CheckedClickCallback callback;
    public final CheckBox checkBox;
    public CheckedChangeListener(CheckBoxAnimations.CheckedClickCallback checkedClickCallback, CheckBox checkBox) {
        this.callback = checkedClickCallback;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CheckBoxAnimations.CheckedClickCallback checkedClickCallback = this.callback;
        CheckBox checkBox = this.checkBox;
        if (z) {
            Timber.d("like checked true");
            compoundButton.animate().setDuration(300).scaleX(0.8f).scaleY(0.8f).setInterpolator(CheckBoxAnimations.DECELERATE_INTERPOLATOR).withEndAction(new AnimateCheckBoxRunnable(compoundButton, checkedClickCallback));
            return;
        }
		// Unchecking is undone at once; setting the stored box back to checked fires this listener
		// again with true, so the box stays checked and every tap still runs the animation and
		// callback.
		checkBox.setChecked(true);
    }
}
