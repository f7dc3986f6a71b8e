/*
 * Applies a fetched Section to the user profile fragment: it stores the section, refreshes the
 * user, and reloads the group only when the section has rows. The finally block hides progress on
 * every path, including a null section or a DataRequestException, which is printed and not
 * rethrown.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.config2.Section;

import java.util.Objects;

public final class ProfileDataCallback implements PlaylistCallback {
  public final UserProfileFragment profileFragment;

  public ProfileDataCallback(UserProfileFragment profileFragment) {
    this.profileFragment = profileFragment;
  }

  @Override public final void onResponse(PlaylistResponse response) {
    UserProfileFragment fragment = this.profileFragment;
    Objects.requireNonNull(fragment);
    try {
      Section section = (Section) response.getData();
      if (section != null) {
        fragment.section = section;
        fragment.refreshUser();
        if (!section.getRows().isEmpty()) {
          fragment.reloadGroup();
        }
      }
    } catch (DataRequestException ex) {
      ex.printStackTrace();
    } finally {
      fragment.hideProgress();
    }
  }
}
