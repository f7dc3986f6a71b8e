/*
 * Handles the reply to a profile background upload. The first returned profile's background is
 * loaded into the fragment header and copied onto the session's current user, which is then passed
 * back to the session. An empty list changes nothing but still logs success. A
 * DataRequestException raised while reading the data is printed and not rethrown.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import app.content.model.UserProfile;
import app.playback.SessionState;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class ProfileBackgroundUploadCallback implements EventListener {
  public final UserProfileFragment profileFragment;

  public ProfileBackgroundUploadCallback(UserProfileFragment profileFragment) {
    this.profileFragment = profileFragment;
  }

  @Override public final void onResponse(ApiResponse response) {
    BaseProfileFragment fragment = this.profileFragment;
    Objects.requireNonNull(fragment);
    try {
      List<UserProfile> list = ((PostResponse) response.getData()).getItems();
      if (!list.isEmpty()) {
        fragment.loadHeaderBackground(list.get(0).getBackground());
        SessionState session = SessionState.INSTANCE;
        String background = list.get(0).getBackground();
        // Without a current session user, the header still shows the new background but nothing is
        // stored on the session.
        if (session.d() != null) {
          session.d().setBackground(background);
          session.j((UserProfile) session.d());
        }
      }
      Timber.d("Profile background uploaded successful");
    } catch (DataRequestException ex) {
      ex.printStackTrace();
    }
  }
}
