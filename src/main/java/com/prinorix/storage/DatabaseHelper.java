/*
 * Creates the two tables of codes.db on first open: downloads, one row per episode id with its
 * system download id, status, file path and serialized episode; and objects, one row per kind and
 * id. Any version upgrade drops both tables and builds them again empty.
 */
package com.prinorix.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: downloaded episodes, and the content kept on the device (recently
 * watched items, shows, lists).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "codes.db";
    /**
     * Raising this makes onUpgrade run on existing installs, which throws away every download row
     * and every stored object.
     */
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id TEXT PRIMARY KEY, download_id INTEGER, status INTEGER, path TEXT, data BLOB)");
        db.execSQL("CREATE TABLE objects (kind TEXT, id TEXT, data BLOB, updated INTEGER, PRIMARY KEY (kind, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS downloads");
        db.execSQL("DROP TABLE IF EXISTS objects");
        onCreate(db);
    }
}
