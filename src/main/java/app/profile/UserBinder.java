/*
 * Observer that fills the leaderboard header from a user profile. It sets the screen name, avatar
 * and header background. When the profile's gamification value is present, it also sets the points
 * through a TitleBinder.
 */
package app.profile;

import d.q.p;

public final class UserBinder implements p {
    public final  app.profile.LeaderboardFragment fragment;

    @Override()
    public final void a(java.lang.Object t) {
        app.profile.LeaderboardFragment fragment = this.fragment;
        app.content.model.UserProfile v = (app.content.model.UserProfile)t;
        // Signed out (the session set to null) the header keeps what it shows.
        if (v == null) return;
        fragment.userNameView.setText(v.getScreenName());
        fragment.loadAvatar(v.getAvatar());
        fragment.loadHeaderBackground(v.getBackground());
        h.a.s gamificationObservable = v.getGamificationObservable();
        app.profile.TitleBinder binder = new app.profile.TitleBinder(fragment);
        // A null a leaves the points text as it was.
        Object progress = gamificationObservable.a;
        if (progress != null) {
            binder.accept(progress);
        }
    }

    public UserBinder(app.profile.LeaderboardFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
