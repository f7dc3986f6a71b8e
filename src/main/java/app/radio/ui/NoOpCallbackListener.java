/*
 * Shared click callback that does nothing. It is attached to the like box once a like has
 * succeeded.
 */
package app.radio.ui;

import android.view.View;

import app.widgets.CheckBoxAnimations;

public final class NoOpCallbackListener implements CheckBoxAnimations.CheckedClickCallback {

    public static final NoOpCallbackListener INSTANCE = new NoOpCallbackListener();

    @Override
    public final void onClick(View view) {
    }
}
