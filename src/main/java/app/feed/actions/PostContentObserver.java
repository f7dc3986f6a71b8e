/*
 * Binds a loaded UserProfile into its PostViewHolder header and skips null values; PostViewHolder
 * hands one to SessionState.INSTANCE.e for the signed-in author's posts.
 */
package app.feed.actions;

import app.content.model.UserProfile;

/**
 * update current user information when profile is loaded
 */
public final class PostContentObserver implements d.q.p {
    public final PostViewHolder holder;
    public PostContentObserver( PostViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void a(Object o) {
        UserProfile userInfo = (UserProfile) o;
        if (userInfo != null) {
            holder.bindUserInfo(userInfo);
        }
    }
}
