/*
 * Helpers for the check box press animation: attach installs a CheckedChangeListener that shrinks
 * the box, grows it back and then calls the callback, and the two interpolators are shared by
 * every step.
 */
package app.widgets;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;

public class CheckBoxAnimations {
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public interface CheckedClickCallback {
        void onClick(View view);
    }

    public static void attach(CheckBox checkBox, CheckedClickCallback checkedClickCallback) {
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(checkedClickCallback, checkBox));
    }
}
