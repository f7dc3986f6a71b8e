/*
 * Applies a loaded section to the leaderboard screen. On non-null data it stores the section,
 * takes its title, refreshes the toolbar and reloads the group if there are columns. Unlike the
 * hashtag and post variants, the toolbar is refreshed here without checking for a view. The
 * progress indicator is hidden in finally.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

public final class PageLoadCallback implements app.network.PlaylistCallback {
    public final  app.profile.LeaderboardFragment fragment;

    @Override()
    public final void onResponse(app.network.PlaylistResponse response) {
        app.profile.LeaderboardFragment o = this.fragment;
        try {
            if (false) {
                throw (DataRequestException) null;
            }
            app.config2.Section it = (app.config2.Section)response.getData();
            if (it != null) {
                o.section = it;
                o.title = it.getTitle();
                o.refreshToolBar();
                if (!(it.getColumns().isEmpty())) {
                    o.reloadGroup();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            o.hideProgress();
        }
    }

    public PageLoadCallback(app.profile.LeaderboardFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
