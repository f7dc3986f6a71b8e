/*
 * Toggles following for a user based on the stats passed in. A followed user is unfollowed with a
 * FavoriteToggle callback; otherwise the user is followed with a ToggleLikeAction callback. Both
 * requests go through the app's ApiClient using the user's remote id.
 */
package app.feed.actions;

import com.prinorix.app.App;

import app.network.ApiClient;

import app.content.model.UserProfile;

import h.a.i0.d_2;

import social.profile.UserStats;

public final class FavoriteAction implements d_2<UserStats> {
    public final UserItemHolder holder;
    public final UserProfile user;

    public FavoriteAction(UserItemHolder holder, UserProfile user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void accept(UserStats social) {
        UserItemHolder userItemHolder = this.holder;
        UserProfile userProfile = this.user;
        // The branch relies on the stats it is given, not on a fresh read from the server.
        if (social.isFollowing()) {
            ((ApiClient) App.instance.services.apiClient).unfollowUser(userProfile.getRemoteId(), new FavoriteToggle(userItemHolder, userProfile));
        } else {
            ((ApiClient) App.instance.services.apiClient).followUser(userProfile.getRemoteId(), new ToggleLikeAction(userItemHolder, userProfile));
        }
    }
}
