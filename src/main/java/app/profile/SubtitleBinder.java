/*
 * Writes the points from a UserProgress into the profile's pointsValueView. bindUser calls it only
 * when progress data is present.
 */
package app.profile;

import social.progress.UserProgress;

import h.a.i0.d_2;

public final class SubtitleBinder implements d_2 {
    public final UserProfileFragment fragment;

    @Override
    public final void accept(Object o) {
        BaseProfileFragment fragment = this.fragment;
        UserProgress progress = (UserProgress) o;
        fragment.pointsValueView.setText(progress.getPoints());
    }

    public SubtitleBinder(UserProfileFragment fragment) {
        this.fragment = fragment;
    }
}
