/*
 * Applies a loaded section to a stats screen. On non-null data it stores the section and its
 * title, refreshes the toolbar and reloads the column group only when the section has columns. The
 * finally block hides the progress indicator after success, after null data and after a caught
 * DataRequestException.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

public final class CategoryCallback implements app.network.PlaylistCallback {
    public final  app.profile.StatsFragment fragment;

    @Override()
    public final void onResponse(app.network.PlaylistResponse response) {
        app.profile.StatsFragment o = this.fragment;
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

    public CategoryCallback(app.profile.StatsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
