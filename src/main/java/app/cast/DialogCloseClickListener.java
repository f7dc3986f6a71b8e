/*
 * Forwards a view click to the cast fragment, calling its cast-button handler only when the
 * fragment's F0 check returns true.
 */
package app.cast;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final CastFragment dialog;

    public DialogCloseClickListener(CastFragment castFragment) {
        this.dialog = castFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.dialog.F0()) {
            this.dialog.onCastButtonClicked();
        }
    }
}
