/*
 * Response callback for an unfollow request. On a good response it flips the cached following
 * flag, calls a SessionState reward method that matches the new state, and rebinds the holder's
 * follow UI.
 */
package app.feed.actions;

import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.content.model.UserProfile;
import app.playback.SessionState;

import social.profile.UserStats;

public final class FavoriteToggle implements PlaylistCallback {
    public final UserItemHolder holder;
    public final UserProfile item;

    public FavoriteToggle(UserItemHolder holder, UserProfile item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        UserItemHolder userItemHolder = this.holder;
        UserProfile userProfile = this.item;
        try {
            // If getData throws DataRequestException, the flip below is skipped and the error is
            // only printed.
            playlistResponse.getData();
            h.a.s social = userProfile.getSocial();
            Object obj = social.a;
            // When social.a is null, the response changes nothing locally and the follow UI is not
            // rebound.
            if (obj != null) {
                UserStats userStats = (UserStats) obj;
                boolean isFollowing = userStats.isFollowing() ^ true;
                userStats.setFollowing(isFollowing);
                // completeReward runs when the flag is now true, and claimReward when it is now
                // false.
                if (isFollowing) {
                    SessionState.INSTANCE.completeReward();
                } else {
                    SessionState.INSTANCE.claimReward();
                }
                userItemHolder.bindFollowState(userProfile);
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
