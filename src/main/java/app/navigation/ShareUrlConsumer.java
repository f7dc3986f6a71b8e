/*
 * Consumer bound to a router that, given the main activity, parses the router's token as a URI and
 * starts a chooser for a VIEW intent on it, using an empty chooser title.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class ShareUrlConsumer implements d_2 {
    public final NavigationRouter host;

    public ShareUrlConsumer(NavigationRouter navigationRouter) {
        this.host = navigationRouter;
    }

    @Override
    public final void accept(Object object) {
        Activity activity = (CODESMainActivity)object;
        activity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(this.host.token)), ""));
    }
}
