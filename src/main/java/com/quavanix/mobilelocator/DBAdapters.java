package com.quavanix.mobilelocator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The locator's database of number series, built from assets/series.csv
 * (country code, 4-digit series, operator, circle) the first time it is needed.
 */
public class DBAdapters extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase db;

    public DBAdapters(Context context) {
        super(context, "locator.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when locator.db does not exist yet. The CSV is therefore loaded once,
        // and a changed series.csv never reaches an installed database while the version stays 1.
        db.execSQL("CREATE TABLE series (code TEXT, series TEXT, operator TEXT, circle TEXT)");
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("series.csv")));
            for (String line; (line = in.readLine()) != null; ) {
                // A plain comma split. A line with fewer than four fields throws
                // ArrayIndexOutOfBoundsException, and creation fails.
                String[] f = line.split(",");
                ContentValues cv = new ContentValues();
                cv.put("code", f[0]);
                cv.put("series", f[1]);
                cv.put("operator", f[2]);
                cv.put("circle", f[3]);
                db.insert("series", null, cv);
            }
            in.close();
        } catch (IOException e) {
            // The exception is rethrown unchecked so that creation fails. SQLiteOpenHelper then
            // leaves the version unset, and the next open tries the load again.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Builds the database from the data file when it is not built yet. */
    public void createDatabase() {
        // The first call runs onCreate and loads the CSV. The returned handle is not kept.
        getWritableDatabase();
    }

    public DBAdapters open() {
        db = getReadableDatabase();
        return this;
    }

    /** The operator and circle of a country code and series, or null when the data doesn't hold it. */
    public String[] getDetails(String code, String series) {
        Cursor c = db.query("series", new String[]{"operator", "circle"}, "code=? AND series=?",
                new String[]{code, series}, null, null, null);
        // When a code and series appear more than once, only the first row is used.
        String[] details = c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
        c.close();
        return details;
    }
}
