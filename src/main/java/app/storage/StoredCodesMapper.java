/*
 * Maps each Content to a new StoredCodesObject tied to the PersistentList this mapper holds. Any
 * other argument type fails the cast.
 */
package app.storage;

import com.prinorix.storage.PersistentList;
import com.prinorix.storage.StoredCodesObject;

import app.content.model.Content;

import h.a.i0.g_2;

public final class StoredCodesMapper implements g_2 {
    public final PersistentList persistentList;

    public StoredCodesMapper(PersistentList persistentList) {
        this.persistentList = persistentList;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object o) {
        return new StoredCodesObject((Content) o, this.persistentList);
    }
}
