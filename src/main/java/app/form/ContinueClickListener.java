/*
 * Forwards any click to the form fragment's updateSubmitState, whichever view was clicked.
 */
package app.form;

import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {

    public final AbstractFormFragment fragment;

    public ContinueClickListener(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AbstractFormFragment fragment2 = this.fragment;

        fragment2.updateSubmitState();
    }
}
