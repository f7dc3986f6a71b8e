/*
 * Fills a user profile screen from received stats. The bio is built from the user's screen name
 * and biography with links applied and shown without a line cap. A BioCollapseRunnable is then
 * posted to the bio view. The post, follower and following counts come from the same stats object.
 */
package app.profile;

import h.a.i0.d_2;

public final class PostBinder implements d_2 {
    public final  app.profile.UserProfileFragment fragment;
    public final  app.content.model.UserProfile post;

    @Override()
    public final void accept(java.lang.Object value) {
        social.profile.UserStats o = (social.profile.UserStats) value;
        this.fragment.bioView.setMaxLines(java.lang.Integer.MAX_VALUE);
        this.fragment.bioView.setText(app.config2.DialogUtils.applyLinks(app.config2.DialogUtils.buildText(this.post.getScreenName(), o.getBiography()), this.fragment, this.fragment.theme));
        this.fragment.bioView.post(new app.profile.BioCollapseRunnable(this.fragment));
        this.fragment.postsCountView.setText(o.getNumPosts());
        this.fragment.followersCountView.setText(o.getNumFollowers());
        this.fragment.followingCountView.setText(o.getNumFollowing());
    }

    public PostBinder(app.profile.UserProfileFragment fragment, app.content.model.UserProfile post) {
        super();
        this.fragment = fragment;
        this.post = post;
    }
}
