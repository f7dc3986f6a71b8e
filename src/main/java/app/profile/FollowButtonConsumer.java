/*
 * Receives a UserStats value through accept and sets the profile fragment's follow button text:
 * the unfollow string when the stats report following, otherwise the follow string.
 */
package app.profile;

import com.giant.babyeinstein.R;

import social.profile.UserStats;

import h.a.i0.d_2;

public final class FollowButtonConsumer implements d_2 {
  public final UserProfileFragment profileFragment;

  public FollowButtonConsumer(UserProfileFragment profileFragment) {
    this.profileFragment = profileFragment;
  }

  @Override public final void accept(Object o) {
    UserProfileFragment fragment = this.profileFragment;
    UserStats userStats = (UserStats) o;
    fragment.followButton.setText(fragment.getString(userStats.isFollowing() ? R.string.unfollow : R.string.follow));
  }
}
