/*
 * Applies a loaded section to a hashtag screen. The section is stored on any non-null reply. The
 * title and toolbar change only while the fragment still has a view, so a late reply leaves the
 * toolbar alone. The group reloads only for a non-empty column list, and the progress indicator is
 * hidden in finally.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

public final class CategoryPageCallback implements app.network.PlaylistCallback {
    public final  app.profile.HashTagFragment fragment;

    @Override()
    public final void onResponse(app.network.PlaylistResponse response) {
        app.profile.HashTagFragment o = this.fragment;
        try {
            if (false) {
                throw (DataRequestException) null;
            }
            app.config2.Section it = (app.config2.Section)response.getData();
            if (it != null) {
                o.section = it;
                java.lang.String title = it.getTitle();
                if ((o.getView() != null)) {
                    o.title = title;
                    o.refreshToolBar();
                }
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

    public CategoryPageCallback(app.profile.HashTagFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
