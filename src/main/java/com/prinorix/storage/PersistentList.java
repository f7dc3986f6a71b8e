package com.prinorix.storage;

/**
 * A named list of content kept in the ObjectStorage under its own kind.
 */
public class PersistentList {
    public final ObjectStorage storage;
    public final String name;

    public PersistentList(ObjectStorage storage, String name) {
        this.storage = storage;
        this.name = name;
    }
}
