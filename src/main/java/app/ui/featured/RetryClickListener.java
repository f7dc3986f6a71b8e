/*
 * Click listener whose only effect is calling openRowDetails on the row fragment it holds,
 * whichever view was clicked.
 */
package app.ui.featured;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final BaseRowFragment presenter;

    public RetryClickListener(BaseRowFragment presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.presenter.openRowDetails();
    }
}
