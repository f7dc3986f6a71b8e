package app.ui.featured;

import android.view.View;

/**
 * Click listener for the whole episode view; like the description listener, it calls
 * publishCurrent on the fragment.
 */
public final class EpisodeInfoClickListener implements View.OnClickListener {
    public final EpisodeDescriptionFragment fragment;

    public EpisodeInfoClickListener(EpisodeDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.publishCurrent();
    }
}
