/*
 * Handles the reply to an avatar upload on a user profile screen. It reads the first profile from
 * the reply's post items and shows that profile's avatar in the fragment given at construction. It
 * then copies the new avatar URL onto the session's profile object and logs success.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;
import timber.log.Timber;

public final class AvatarUploadCallback implements app.network.EventListener {
    public final  app.profile.UserProfileFragment profileFragment;

    @Override()
    public final void onResponse(app.network.ApiResponse response) {
        app.profile.BaseProfileFragment fragment = this.profileFragment;
        try {
            if (false) {
                throw (DataRequestException) null;
            }
            java.util.List profile = ((app.network.response.PostResponse) response.getData()).getItems();
            // An empty item list skips both the screen update and the session update, but the
            // success line is still logged.
            if (!(profile.isEmpty())) {
                fragment.loadAvatar(((app.content.model.UserProfile)profile.get(0)).getAvatar());
                app.playback.SessionState session = app.playback.SessionState.INSTANCE;
                java.lang.String userAvatar = ((app.content.model.UserProfile)profile.get(0)).getAvatar();
                // When session.d() returns null, only the screen shows the new avatar. Otherwise
                // the same object gets the URL and is then passed to session.j.
                if ((session.d() != null)) {
                    session.d().setAvatar(userAvatar);
                    session.j(((app.content.model.UserProfile)session.d()));
                }
            }
            java.lang.Object[] args = new java.lang.Object[0];
            Timber.d("Avatar uploaded successful", args);
        }
        catch (DataRequestException e) {
            e.printStackTrace();
        }
    }

    public AvatarUploadCallback(app.profile.UserProfileFragment profileFragment) {
        super();
        this.profileFragment = profileFragment;
    }
}
