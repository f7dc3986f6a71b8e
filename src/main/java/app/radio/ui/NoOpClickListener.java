/*
 * Shared click callback that does nothing. It is attached when the player already reports the
 * track as liked.
 */
package app.radio.ui;

import android.view.View;

import app.widgets.CheckBoxAnimations;

public final class NoOpClickListener implements CheckBoxAnimations.CheckedClickCallback {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
