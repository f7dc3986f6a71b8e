/*
 * Keeps any Serializable in the objects table with Java serialization, one row per kind and id,
 * stamped with its write time. A put replaces the row for that kind and id, and list reads a kind
 * newest first. Database errors come out as java.sql.SQLException. Blobs that no longer
 * deserialize are logged and read as null. The static toBytes and fromBytes also encode the
 * downloads table's episodes.
 */
package com.prinorix.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.content.model.Content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Keeps serialized objects in the objects table, grouped by kind and keyed by id. The newest
 * entry of a kind comes first.
 */
public class ObjectStorage {
    public static final String KIND_CONTENT = "content";

    public final DatabaseHelper helper;

    public ObjectStorage(DatabaseHelper helper) {
        this.helper = helper;
    }

    public void save(Content content) throws SQLException {
        put(KIND_CONTENT, content.getId(), content);
    }

    public void put(String kind, String id, Serializable object) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("id", id);
        values.put("data", toBytes(object));
        // The write time orders list, so a repeated put of an existing kind and id moves that
        // entry to the front.
        values.put("updated", System.currentTimeMillis());
        try {
            helper.getWritableDatabase().insertWithOnConflict("objects", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteException e) {
            throw new SQLException(e);
        }
    }

    public Object get(String kind, String id) throws SQLException {
        try (Cursor cursor = helper.getReadableDatabase().query("objects", new String[]{"data"}, "kind = ? AND id = ?", new String[]{kind, id}, null, null, null)) {
            // Null both when no row exists and when its blob no longer deserializes; callers such
            // as isFavorite cannot tell the two apart.
            return cursor.moveToFirst() ? fromBytes(cursor.getBlob(0)) : null;
        } catch (SQLiteException e) {
            throw new SQLException(e);
        }
    }

    public List<Object> list(String kind) throws SQLException {
        List<Object> result = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("objects", new String[]{"data"}, "kind = ?", new String[]{kind}, null, null, "updated DESC")) {
            while (cursor.moveToNext()) {
                Object object = fromBytes(cursor.getBlob(0));
                // Unreadable entries are left out of the result but stay in the table until
                // deleted.
                if (object != null) {
                    result.add(object);
                }
            }
        } catch (SQLiteException e) {
            throw new SQLException(e);
        }
        return result;
    }

    public void delete(String kind, String id) throws SQLException {
        try {
            helper.getWritableDatabase().delete("objects", "kind = ? AND id = ?", new String[]{kind, id});
        } catch (SQLiteException e) {
            throw new SQLException(e);
        }
    }

    public static byte[] toBytes(Serializable object) throws SQLException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // An object that cannot be serialized surfaces as the same SQLException as a database
            // error.
            throw new SQLException(e);
        }
        return bytes.toByteArray();
    }

    // An entry whose class changed since it was written is skipped (null).
    public static Object fromBytes(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // Loads whatever class the stream names; the caller casts it to what it expects.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Timber.e(e);
            return null;
        }
    }
}
