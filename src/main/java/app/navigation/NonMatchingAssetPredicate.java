/*
 * Predicate bound to a NavigationRouter that passes a content item only when
 * PermissionManager.enforceAccess returns false for the router's activity and that item.
 */
package app.navigation;

import app.content.model.ContentItem;
import app.permission.PermissionManager;

import h.a.i0.n_2;

public final class NonMatchingAssetPredicate implements n_2 {
    public final NavigationRouter host;

    public NonMatchingAssetPredicate(NavigationRouter navigationRouter) {
        this.host = navigationRouter;
    }

    @Override
    public final boolean a(Object object) {
        ContentItem contentItem = (ContentItem) object;
        return !PermissionManager.enforceAccess(this.host.activity, contentItem);
    }
}
