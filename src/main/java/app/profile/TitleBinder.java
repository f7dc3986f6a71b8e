/*
 * Writes the points of a received user progress value into the leaderboard's points view, which
 * must already be bound.
 */
package app.profile;

import h.a.i0.d_2;

public final class TitleBinder implements d_2 {
    public final  app.profile.LeaderboardFragment fragment;

    @Override()
    public final void accept(java.lang.Object it) {
        this.fragment.pointsValueView.setText(((social.progress.UserProgress)it).getPoints());
    }

    public TitleBinder(app.profile.LeaderboardFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
