/*
 * Predicate over ContentEntry objects that is true when the app's PermissionManager grants
 * permission for a set holding a one-element set of the entry's item.
 */
package app.columns;

import java.util.Collections;

import app.permission.PermissionManager;

import com.prinorix.app.App;

import social.content.ContentEntry;

import h.a.i0.n_2;

public final class ContentInSetPredicate implements n_2 {
    public static final ContentInSetPredicate INSTANCE = new ContentInSetPredicate();

    @Override
    public final boolean a(Object obj) {
        ContentEntry entry = (ContentEntry) obj;
        int i = CreatePostFragment.DEFAULT_MODE;
        PermissionManager permissionManager = App.instance.services.getPermissionManager();
        return permissionManager.hasPermissions(Collections.singleton(Collections.singleton(entry.getItem())));
    }
}
