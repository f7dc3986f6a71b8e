/*
 * Response callback for the follow toggle of a user row. On success it flips the cached following
 * flag in the user's stats, updates the session reward state to match and rebinds the follow
 * label. A DataRequestException only prints the stack trace and leaves the flag unchanged.
 */
package app.feed.actions;

import com.prinorix.network.exception.DataRequestException;

import app.content.model.UserProfile;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.playback.SessionState;
import social.profile.UserStats;

public final class ToggleLikeAction implements PlaylistCallback {
    public final UserProfile $item;
    public final UserItemHolder this$0;

    public ToggleLikeAction(UserItemHolder userItemHolder, UserProfile userProfile) {
        this.this$0 = userItemHolder;
        this.$item = userProfile;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        try {
            playlistResponse.getData();
            Object social = this.$item.getSocial().a;
            if (social != null) {
                UserStats userStats = (UserStats) social;
                // The new value is the negation of the local flag, not a value read from the
                // response. True calls completeReward and false calls claimReward.
                boolean z = !userStats.isFollowing();
                userStats.setFollowing(z);
                if (z) {
                    SessionState.INSTANCE.completeReward();
                } else {
                    SessionState.INSTANCE.claimReward();
                }
                this.this$0.bindFollowState(this.$item);
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
