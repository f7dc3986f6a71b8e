/*
 * Completes a feedback submission by hiding progress and thanking the user in an info dialog.
 * While the fragment is attached it also calls publishCurrent. A failed request is only logged.
 */
package app.form;

import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;

import timber.log.Timber;

public final class FeedbackCallback implements PlaylistCallback {

    public final AbstractFormFragment fragment;

    public FeedbackCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PlaylistResponse result) {
        fragment.hideProgress();

        try {
            // The call is kept because getData throws DataRequestException on failure, which skips
            // the thank-you dialog.
            result.getData();

            // We don't need the response because we're
            // showing a Thank You dialog.
            DialogUtils.showInfo(fragment.getActivity(), R.string.thank_you_feedback);
            if (fragment.isAdded()) {
                fragment.publishCurrent();
            }

        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }
}
