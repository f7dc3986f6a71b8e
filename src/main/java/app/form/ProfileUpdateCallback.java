/*
 * Handles the reply to a profile update by closing any progress dialog, starting a session with
 * the returned UserProfile, and then restoring the saved profile and publishing the current one on
 * the fragment.
 */
package app.form;

import android.app.ProgressDialog;

import com.prinorix.network.exception.DataRequestException;

import app.content.model.UserProfile;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.playback.SessionState;

import java.util.Objects;

import timber.log.Timber;

public final class ProfileUpdateCallback implements PlaylistCallback {

    public final AvatarProfileFragment fragment;

    public ProfileUpdateCallback(AvatarProfileFragment avatarProfileFragment) {
        this.fragment = avatarProfileFragment;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        AvatarProfileFragment avatarProfileFragment = fragment;
        Objects.requireNonNull(avatarProfileFragment);
        Timber.d("onProfileUpdated");
        ProgressDialog progressDialog = avatarProfileFragment.progressDialog;
        if (progressDialog != null) {
			progressDialog.dismiss();
			avatarProfileFragment.progressDialog = null;
		}
        try {
            // The session is started before restoreSavedProfile and publishCurrent, so both run
            // after it; if getData throws, neither runs and the error is only logged, with no
            // alert shown.
            SessionState.startSession((UserProfile) playlistResponse.getData());
            avatarProfileFragment.restoreSavedProfile();
            avatarProfileFragment.publishCurrent();
        } catch (DataRequestException e2) {
            Timber.e(e2);
        }
    }
}
