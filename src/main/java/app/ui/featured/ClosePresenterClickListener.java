/*
 * Click listener that calls openRowDetails on the row fragment it holds, whichever view was
 * clicked.
 */
package app.ui.featured;

import android.view.View;

public final class ClosePresenterClickListener implements View.OnClickListener {
    public final BaseRowFragment presenter;

    public ClosePresenterClickListener(BaseRowFragment presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        presenter.openRowDetails();
    }
}
