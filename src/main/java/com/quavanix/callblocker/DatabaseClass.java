/*
 * Keeps the block list in one SQLite table of text columns, one row per added entry, with each
 * flag stored as the string "1" or "0". A caller constructs it, calls open() to get the writable
 * database, uses getData, createEntry, EditMSG, EditCALL or DeleteData, and then calls close().
 * Every data method goes through db, which stays null until open() has run. Edits and deletes
 * select rows by exact number text, so they touch every row holding that number.
 */
package com.quavanix.callblocker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The block list: each number with its message and call flags, stored as "1" (on) or "0" (off).
 */
public class DatabaseClass {
    private static final String TABLE = "blocked";
    /**
     * The order is relied on elsewhere: getData projects these columns, and readers take the
     * number from cursor column 0 and the message and call flags from columns 1 and 2.
     */
    private static final String[] COLUMNS = {"number", "msg", "call"};

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DatabaseClass(Context context) {
        // The schema version is 1, so onCreate builds the table only when blocklist.db does not
        // exist yet.
        helper = new SQLiteOpenHelper(context, "blocklist.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (number TEXT, msg TEXT, call TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DatabaseClass open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /** Every stored row, with the columns of columnName() in that order. */
    public Cursor getData() {
        return db.query(TABLE, COLUMNS, null, null, null, null, null);
    }

    /** The number, message-flag and call-flag column names, in that order. */
    public String[] columnName() {
        return COLUMNS;
    }

    public void createEntry(String number, boolean msg, boolean call) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMNS[0], number);
        cv.put(COLUMNS[1], msg ? "1" : "0");
        cv.put(COLUMNS[2], call ? "1" : "0");
        // Nothing checks for an existing row, so adding the same number twice stores two rows.
        db.insert(TABLE, null, cv);
    }

    public void EditMSG(String number, boolean on) {
        edit(COLUMNS[1], number, on);
    }

    public void EditCALL(String number, boolean on) {
        edit(COLUMNS[2], number, on);
    }

    private void edit(String column, String number, boolean on) {
        ContentValues cv = new ContentValues();
        cv.put(column, on ? "1" : "0");
        // The match is on the stored text, so a number stored as "123" is not changed by an edit
        // for "0123".
        db.update(TABLE, cv, COLUMNS[0] + "=?", new String[]{number});
    }

    public void DeleteData(String number) {
        db.delete(TABLE, COLUMNS[0] + "=?", new String[]{number});
    }
}
