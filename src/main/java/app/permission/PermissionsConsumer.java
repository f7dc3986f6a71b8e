/*
 * Passes a received permission set to the manager's addUserPermissions, so TVOD entries are
 * dropped. refreshPermissions uses it for the profile's permissions.
 */
package app.permission;

import h.a.i0.d_2;

import java.util.Set;

public final class PermissionsConsumer implements d_2 {
    public final PermissionManager manager;

    public PermissionsConsumer(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        this.manager.addUserPermissions((Set) value);
    }
}
