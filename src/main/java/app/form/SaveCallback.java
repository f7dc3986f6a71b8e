/*
 * Handles the reply to a saved profile form by starting the session with the returned UserProfile.
 * While the fragment is attached it then calls publishCurrent, and failures are logged.
 */
package app.form;

import com.prinorix.network.exception.DataRequestException;

import app.content.model.UserProfile;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.playback.SessionState;

import timber.log.Timber;

public final class SaveCallback implements PlaylistCallback {

    public final AbstractFormFragment fragment;

    public SaveCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PlaylistResponse result) {
        try {
            SessionState.startSession((UserProfile) result.getData());

            if (fragment.isAdded()) {
                fragment.publishCurrent();
            }
        } catch (DataRequestException e) {
            Timber.e(e);
        } finally {
            // Because this runs in finally, progress is hidden after success, after a logged
            // failure, and after any other exception thrown in the try.
            fragment.hideProgress();
        }
    }
}
