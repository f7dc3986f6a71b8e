/*
 * Click listener for the description text that calls publishCurrent on the episode description
 * fragment.
 */
package app.ui.featured;

import android.view.View;

public final class EpisodeDescClickListener implements View.OnClickListener {
    public final EpisodeDescriptionFragment fragment;

    public EpisodeDescClickListener(EpisodeDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.publishCurrent();
    }
}
