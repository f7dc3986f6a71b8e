package com.prinorix.storage;

import app.content.model.Content;

/**
 * A content item together with the persistent list it was read from.
 */
public class StoredCodesObject {
    public final Content content;
    public final PersistentList list;

    public StoredCodesObject(Content content, PersistentList list) {
        this.content = content;
        this.list = list;
    }
}
