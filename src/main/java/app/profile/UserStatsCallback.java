/*
 * Receives a section request's result and hands it to a StatsFragment, storing the section and its
 * title on the fragment before asking it to redraw its tool bar and group.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

import app.config2.Section;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import timber.log.Timber;

/**
 * Applies the fetched "user_stats" section to the StatsFragment and shows its columns; progress is
 * hidden whatever the outcome.
 */
public final class UserStatsCallback implements PlaylistCallback {
    public final StatsFragment fragment;

    public UserStatsCallback(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(PlaylistResponse response) {
        StatsFragment fragment = this.fragment;
        try {
            // getData can throw DataRequestException, which is logged below; the fragment then
            // keeps its previous section and title.
            Section section = (Section) response.getData();
            if (section != null) {
                fragment.section = section;
                fragment.title = section.getTitle();
                fragment.refreshToolBar();
                fragment.reloadGroup();
            }
        } catch (DataRequestException e) {
            Timber.e(e);
        } finally {
            // Runs on success, on a null section and after a logged error alike.
            fragment.hideProgress();
        }
    }
}
