/*
 * Accepts a product when the manager finds the user holds all of its permission codes. The
 * product's set is passed to hasPermissions as one requirement; hasSubscription uses this filter.
 */
package app.permission;

import e.e.k.cue.ProductCue;

import h.a.i0.n_2;

import java.util.Collections;

public final class PermissionMatchFilter implements n_2 {
    public final PermissionManager manager;

    public PermissionMatchFilter(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean a(Object value) {
        return this.manager.hasPermissions(Collections.singleton(((ProductCue) value).getPermissions()));
    }
}
