package com.prinorix.ui;

import app.content.model.UserProfile;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.playback.SessionState;
import timber.log.Timber;

/**
 * Takes the reloaded user into the session state, so every screen watching it is refreshed. A
 * failed reload leaves the session as it was.
 */
public final class UserStateCallback implements PlaylistCallback<UserProfile> {
    public final CODESMainActivity activity;

    public UserStateCallback(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(PlaylistResponse<UserProfile> response) {
        if (response.error != null) {
            Timber.e(response.error);
        } else if (response.data != null) {
            SessionState.INSTANCE.j(response.data);
        }
    }
}
