/*
 * The four tables live in one database file and are created together by the helper's onCreate.
 * getDatabase keeps one helper per application context, and every method goes through it. Cursors
 * returned by getCursor stay open for the caller, while read closes its own.
 */
package com.qualatro.moequest.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept in SQLite: each table holds one text column, "string", beside its "_id".
 */
public class DBManager {

    public static final String dbnamelist = "dbnamelist";
    public static final String dbgrouplist = "dbgrouplist";
    public static final String randomrecords = "randomrecords";
    public static final String wheellist = "wheellist";

    /**
     * onCreate makes exactly these tables. A name added here gets its table only when the database
     * file is first created.
     */
    private static final String[] TABLES = {dbnamelist, dbgrouplist, randomrecords, wheellist};

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private static SQLiteDatabase getDatabase(Context context) {
        // The helper is rebuilt only when none exists or the application context differs.
        // Comparing application contexts lets every Activity share one helper.
        if (helper == null || helperContext != context.getApplicationContext()) {
            helperContext = context.getApplicationContext();
            helper = new SQLiteOpenHelper(helperContext, "moequest.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String table : TABLES) {
                        db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, string TEXT)");
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // SQLiteOpenHelper caches the open database, so repeated calls reuse it.
        return helper.getWritableDatabase();
    }

    public static Cursor getCursor(Context context, String table) {
        // Rows come in _id order, which is insertion order under AUTOINCREMENT; the caller must
        // close the cursor.
        return getDatabase(context).query(table, new String[]{"_id", "string"}, null, null, null, null, "_id");
    }

    public static void insert(Context context, String value, String table) {
        ContentValues values = new ContentValues();
        values.put("string", value);
        getDatabase(context).insert(table, null, values);
    }

    /**
     * Matches the text exactly and returns the text of every matching row, or an empty list when
     * none match.
     */
    public static List<String> query(Context context, String value, String table) {
        return read(getDatabase(context).query(table, new String[]{"_id", "string"}, "string = ?",
                new String[]{value}, null, null, "_id"));
    }

    public static List<String> queryAll(Context context, String table) {
        return read(getCursor(context, table));
    }

    /**
     * position is a row index in cursor, not an _id, and a position out of range deletes nothing.
     * Column 0 is _id, as the projection orders it.
     */
    public static void remove(Context context, Cursor cursor, int position, String table) {
        if (cursor.moveToPosition(position)) {
            getDatabase(context).delete(table, "_id = ?", new String[]{String.valueOf(cursor.getLong(0))});
        }
    }

    public static void removeAll(Context context, String table) {
        getDatabase(context).delete(table, null, null);
    }

    /**
     * Reads column 1, "string", from each row and then closes the cursor, so the cursor must not
     * be one an adapter still shows.
     */
    private static List<String> read(Cursor cursor) {
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(1));
        }
        cursor.close();
        return list;
    }
}
