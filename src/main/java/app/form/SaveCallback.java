package app.form;

import com.prinorix.network.exception.DataRequestException;

import app.content.model.UserProfile;
import app.core.request.PlaylistCallback;
import app.core.request.PlaylistResponse;
import app.playback.SessionState;

import o.a.a;

public final class SaveCallback implements PlaylistCallback {

    public final AbstractFormFragment fragment;

    public SaveCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PlaylistResponse result) {
        try {
            SessionState.startSession((UserProfile) result.getResult());

            if (fragment.isAdded()) {
                fragment.publishCurrent();
            }
        } catch (DataRequestException e) {
            a.d.c(e);
        } finally {
            fragment.hideProgress();
        }
    }
}
