/*
 * Applies a loaded section to a post screen. The section is stored on every non-null reply, while
 * the title and toolbar change only if the fragment still has a view. The column group is reloaded
 * only when the list is non-empty, and the progress indicator is hidden in finally whatever the
 * outcome.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

public final class CommentsPageCallback implements app.network.PlaylistCallback {
    public final  app.profile.PostFragment fragment;

    @Override()
    public final void onResponse(app.network.PlaylistResponse response) {
        app.profile.PostFragment o = this.fragment;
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

    public CommentsPageCallback(app.profile.PostFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
