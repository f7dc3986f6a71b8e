/*
 * Applies a follow or unfollow locally to the UserStats it receives. It flips the following flag,
 * changes the follower count shown on the UserProfileFragment, makes a session reward call, and
 * then refreshes the profile controls.
 */
package app.profile;

import social.profile.UserStats;
import app.playback.SessionState;

import h.a.i0.d_2;

public final class FollowToggleListener implements d_2 {
    public final UserProfileFragment fragment;

    @Override
    public final void accept(Object o) {
        UserProfileFragment fragment = this.fragment;
        UserStats social = (UserStats) o;
        final boolean following = !social.isFollowing();
        social.setFollowing(following);
        // following holds the flipped state. True means the user just followed; false means the
        // user just unfollowed. This picks both the reward call and the direction of the count
        // change.
        if (following) {
            SessionState.INSTANCE.completeReward();
            fragment.followersCountView.setText(social.incrementFollowers());
        } else {
            SessionState.INSTANCE.claimReward();
            fragment.followersCountView.setText(social.decrementFollowers());
        }
        fragment.updateProfileControls();
    }

    public FollowToggleListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }
}
