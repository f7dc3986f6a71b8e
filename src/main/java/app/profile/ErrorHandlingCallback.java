/*
 * Passes the loaded section to the search column screen's showSection without a null check. The
 * progress indicator is hidden in finally, so it goes away after success, after a null section or
 * after a caught DataRequestException.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

public final class ErrorHandlingCallback implements app.network.PlaylistCallback {
    public final  app.profile.SearchColumnFragment fragment;

    @Override()
    public final void onResponse(app.network.PlaylistResponse response) {
        app.profile.SearchColumnFragment o = this.fragment;
        try {
            if (false) {
                throw (DataRequestException) null;
            }
            o.showSection(((app.config2.Section)response.getData()));
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            o.hideProgress();
        }
    }

    public ErrorHandlingCallback(app.profile.SearchColumnFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
