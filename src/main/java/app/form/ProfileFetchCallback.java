/*
 * Handles the reply to the name-options request for the avatar profile screen. It first closes any
 * progress dialog, then fills the three name wheels from the reply and restores the saved profile;
 * if reading the reply fails it logs the error and shows a network alert instead.
 */
package app.form;

import android.app.ProgressDialog;

import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.model.NameOptionsResponse;

import timber.log.Timber;

public final class ProfileFetchCallback implements PlaylistCallback {

    public final AvatarProfileFragment fragment;

    public ProfileFetchCallback(AvatarProfileFragment avatarProfileFragment) {
        this.fragment = avatarProfileFragment;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        AvatarProfileFragment avatarProfileFragment = fragment;
        ProgressDialog progressDialog = avatarProfileFragment.progressDialog;
        // The dialog is closed and its field cleared before the reply is read, so it goes away on
        // failure as well.
        if (progressDialog != null) {
			progressDialog.dismiss();
			avatarProfileFragment.progressDialog = null;
		}
        try {
            NameOptionsResponse optionsResponse = (NameOptionsResponse) playlistResponse.getData();
            // Wheels 0, 1 and 2 take the first, second and third option lists in that order; each
            // prepared list is also kept on the fragment, and restoreSavedProfile runs only after
            // all three are stored.
            avatarProfileFragment.setWheelData(0, avatarProfileFragment.firstNameParts = avatarProfileFragment.prepareNameOptions(optionsResponse.getFirstOptions()));
            avatarProfileFragment.setWheelData(1, avatarProfileFragment.secondNameParts = avatarProfileFragment.prepareNameOptions(optionsResponse.getSecondOptions()));
            avatarProfileFragment.setWheelData(2, avatarProfileFragment.thirdNameParts = avatarProfileFragment.prepareNameOptions(optionsResponse.getThirdOptions()));
            avatarProfileFragment.restoreSavedProfile();
        } catch (DataRequestException e2) {
            Timber.e(e2);
            DialogUtils.showAlert(avatarProfileFragment.k0(), R.string.data_error_title, R.string.network_problems);
        }
    }
}
