/*
 * Accepts products whose purchase type equals subscription, ignoring case. A null purchase type
 * throws.
 */
package app.permission;

import e.e.k.cue.ProductCue;

import h.a.i0.n_2;

public final class SubscriptionTypeFilter implements n_2 {
    public final PermissionManager manager;

    @Override
    public final boolean a(Object value) {
        return ((ProductCue) value).getPurchaseType().equalsIgnoreCase("subscription");
    }

    public SubscriptionTypeFilter(PermissionManager manager) {
        this.manager = manager;
    }
}
