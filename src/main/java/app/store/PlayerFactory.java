package app.store;

import com.prinorix.app.App;

import app.content.model.Video;
import app.permission.PermissionManager;
import e.e.k.cue.ProductCue;

import java.util.ArrayList;
import java.util.List;

/**
 * What playback and the upgrade offer need from the store: the products still to offer, and the
 * user id that a playback URL carries.
 */
public class PlayerFactory {
    public final ContentStore store;
    public final PermissionManager permissions;
    /**
     * The products to offer, as of the last refresh().
     */
    public final List<ProductCue> products = new ArrayList<>();

    public PlayerFactory(ContentStore store, PermissionManager permissions) {
        this.store = store;
        this.permissions = permissions;
    }

    /**
     * Rereads the store: every product it offers that the user does not own yet.
     */
    public void refresh() {
        products.clear();
        List<ProductCue> owned = store.getPurchasedProducts();
        for (ProductCue product : store.getProducts()) {
            if (!owned.contains(product)) {
                products.add(product);
            }
        }
    }

    /**
     * The signed-in user's uid for the video's playback URL; null while nobody is signed in.
     */
    public String getUid(Video video) {
        return App.instance.getUserUid();
    }
}
