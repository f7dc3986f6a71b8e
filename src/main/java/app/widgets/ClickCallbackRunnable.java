/*
 * Final step of the check box press animation: it runs after the grow-back finishes and passes the
 * button to the callback, doing nothing when no callback was given.
 */
package app.widgets;

import android.widget.CompoundButton;

public final class ClickCallbackRunnable implements Runnable {
    public final CheckBoxAnimations.CheckedClickCallback callback;
    public final CompoundButton view;

    public ClickCallbackRunnable(CheckBoxAnimations.CheckedClickCallback callback, CompoundButton view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void run() {
        CheckBoxAnimations.CheckedClickCallback callback = this.callback;
        CompoundButton view = this.view;
        if (callback != null) {
            callback.onClick(view);
        }
    }
}
