/*
 * A test that passes a Content only when its id is absent from the held set. The set is kept by
 * reference, so later changes to it alter results.
 */
package app.storage;

import app.content.model.Content;

import h.a.i0.n_2;

import java.util.Set;

public final class NotInIdSetFilter implements n_2 {
    public final Set ids;

    public NotInIdSetFilter(Set set) {
        this.ids = set;
    }

    @Override // h.a.i0.n_2
    public final boolean a(Object o) {
        return !this.ids.contains(((Content) o).getId());
    }
}
