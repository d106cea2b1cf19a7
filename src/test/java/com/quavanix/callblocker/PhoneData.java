/*
 * Serves the tests' contacts and call-log rows from an in-memory SQLite database, picking the
 * table by the URI's authority: the call-log authority maps to calls and any other authority to
 * data. Only query and insert touch rows; getType returns null, and delete and update return 0.
 * Each registration creates its own instance with its own database.
 */
package com.quavanix.callblocker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

/** Stands in for the device's contacts and call log: their rows in an in-memory database. */
public class PhoneData extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path creates an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, data1 TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        // Only the authority is checked, so the URI's path and any appended id are ignored.
        return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "data";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the new row id to the given URI. For example, the first insert on .../data
        // returns .../data/1.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
