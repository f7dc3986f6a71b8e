/*
 * Receives a UserProfile, stores it as the fragment's user, binds it to the views and then updates
 * the profile controls.
 */
package app.profile;

import app.content.model.UserProfile;

import h.a.i0.d_2;

public final class ProfileUserConsumer implements d_2 {
  public final UserProfileFragment profileFragment;

  public ProfileUserConsumer(UserProfileFragment profileFragment) {
    this.profileFragment = profileFragment;
  }

  @Override public final void accept(Object userProfile) {
    UserProfileFragment fragment = this.profileFragment;
    fragment.user = (UserProfile) userProfile;
    fragment.bindUser(fragment.user);
    fragment.updateProfileControls();
  }
}
