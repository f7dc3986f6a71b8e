/*
 * Limits a profile bio to six lines, and shows the more-details button only when the bio is longer
 * than that.
 */
package app.profile;

import android.view.View;

public final class BioCollapseRunnable implements Runnable {
    public final UserProfileFragment fragment;

    @Override
    public final void run() {
        UserProfileFragment fragment = this.fragment;
        // The line count is known only after the bio has been laid out. For example, a 9-line bio
        // is cut to 6 lines and the button is shown.
        if (fragment.bioView.getLineCount() > 6) {
            fragment.bioView.setMaxLines(6);
            fragment.moreDetailsButton.setVisibility(View.VISIBLE);
        } else {
            fragment.moreDetailsButton.setVisibility(View.GONE);
        }
    }

    public BioCollapseRunnable(UserProfileFragment fragment) {
        this.fragment = fragment;
    }
}
