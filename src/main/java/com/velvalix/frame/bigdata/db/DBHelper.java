/*
 * Keeps one SQLiteOpenHelper per process, built from the application context, over a single table
 * created on first open. insert turns a column map into ContentValues, queryListMap turns each
 * cursor row back into a map, and execSQL runs raw statements. All three are synchronized on the
 * one instance, so calls from different threads run one after another.
 */
package com.velvalix.frame.bigdata.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The agent's SQLite store. Table datainfo queues the records waiting for upload; its timestamp
 * (epoch milliseconds) fills itself on insert, so rows sort oldest first.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ums_data.db";
    /**
     * onUpgrade does nothing, so raising this number alone leaves an existing table as it is.
     */
    private static final int DB_VERSION = 1;
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity; the given
            // context is used only when that is null.
            instance = new DBHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The timestamp default subtracts the Julian day of the Unix epoch from julianday('now')
        // and multiplies by the milliseconds in a day, giving epoch milliseconds.
        db.execSQL("CREATE TABLE IF NOT EXISTS datainfo ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "message TEXT, "
                + "timestamp INTEGER DEFAULT (CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER)))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts one row; each map entry is a column and its value.
     */
    public synchronized void insert(String table, Map<String, Object> values) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                cv.putNull(entry.getKey());
            } else if (value instanceof Long || value instanceof Integer) {
                cv.put(entry.getKey(), ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                cv.put(entry.getKey(), ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                cv.put(entry.getKey(), (byte[]) value);
            } else {
                cv.put(entry.getKey(), value.toString());
            }
        }
        // The new row id, or -1 when the insert fails, is not returned to the caller.
        getWritableDatabase().insert(table, null, cv);
    }

    public synchronized void execSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /**
     * Runs a query and returns each row as a map from column name to value (String, Long,
     * Double, byte[] or null).
     */
    public synchronized List<Map> queryListMap(String sql, String[] selectionArgs) {
        List<Map> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs)) {
            int columns = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 0; i < columns; i++) {
                    Object value;
                    // The type is read per cell, because SQLite lets one column hold different
                    // types in different rows.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            value = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            value = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            value = cursor.getBlob(i);
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            value = null;
                            break;
                        default:
                            value = cursor.getString(i);
                    }
                    // Columns with the same name, as in a join of two tables that each have an id,
                    // overwrite each other in the map; the last one wins.
                    row.put(cursor.getColumnName(i), value);
                }
                rows.add(row);
            }
        }
        // A query with no rows gives an empty list.
        return rows;
    }
}
