/*
 * Handles the reply to adding content to an existing playlist. On success it calls Z() on
 * activity.x(), after checking that both exist. On a DataRequestException it logs the error and
 * shows its message, but only while F0() is true.
 */
package app.ui.addtoplaylist;

import com.prinorix.network.exception.DataRequestException;

import app.config2.DialogUtils;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.response.SuccessResponse;

import timber.log.Timber;

public final class PlaylistAddResponseCallback implements PlaylistCallback {
    public final PlaylistsFragment fragment;


    public void onResponse(PlaylistResponse response) {
        PlaylistsFragment fragment = this.fragment;

        try {
            SuccessResponse body = (SuccessResponse) response.getData();
            boolean success = body.isSuccess();
            d.n.b.e_2 activity = fragment.k0();
            // Nothing happens on an unsuccessful reply, or when k0() or its x() is null.
            if (success && activity != null && activity.x() != null) {
                activity.x().Z();
            }
        } catch (DataRequestException e) {
            Timber.e(e);
            // The error dialog is skipped when F0() returns false.
            if (fragment.F0()) {
                DialogUtils.showMessage(fragment.k0(), e.getMessage());
            }
        }


    }

    public PlaylistAddResponseCallback(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }
}
