/*
 * Gives callers one place to open the reminder database and run inserts, updates, deletes and
 * queries by table name. open must run before any other instance method, since it creates the
 * helper and the writable database the others use; close releases both through the helper. Most
 * writes run inside a transaction. fetchAllData and execQuery return cursors that the caller reads
 * and closes.
 */
package com.evvato.notes.callreminder.Database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class Call_Reminder_DBAdapter {
    private Call_Reminder_DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;

    public Call_Reminder_DBAdapter(Context context) {
        this.context = context;
    }

    public Call_Reminder_DBAdapter open() throws SQLException {
        dbHelper = new Call_Reminder_DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Returns false instead of throwing when the metadata statement fails; IF NOT EXISTS lets
     * repeat calls succeed without changing anything.
     */
    public boolean createMetaData() {
        boolean flag = true;
        try {
            database.execSQL(Call_Reminder_DatabaseHelper.DATABASE_CREATE_ANDROID_METADATA);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public void close() {
        dbHelper.close();
    }

    public long insertTableData(String tableName, ContentValues values) {
        long id;
        database.beginTransaction();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        id = database.insert(tableName, null, values);
        database.setTransactionSuccessful();
        database.endTransaction();
        return id;
    }
    public long updateTableData(String tableName, ContentValues values, String where, String[] selectArgs) {
        long count;
        database.beginTransaction();
        try {
            count = database.update(tableName, values, where, selectArgs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /**
     * A MAX query over the whole table always yields one row, and on an empty table max_id is
     * NULL. The activity manages the cursor and closes it as part of its own lifecycle.
     */
    public int getMaxID(Activity activity, String tableName, String columnName) {
        String query;
        int maxValues = -1;
        query = "SELECT Max(" + columnName + ") AS max_id FROM " + tableName;
        Cursor cursor = database.rawQuery(query, null);
        activity.startManagingCursor(cursor);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                maxValues = cursor.getInt(cursor.getColumnIndex("max_id"));
                Log.e("Max ID:- ", "" + maxValues);
            }
        }
        return maxValues;
    }

    public void deleteTableData(String tableName) {
        database.execSQL("BEGIN TRANSACTION;");
        database.delete(tableName, null, null);
        database.execSQL("END TRANSACTION;");
    }

    public synchronized boolean deleteLanguage(String tableName, String language) {
        // The where clause "1" matches every row, so the whole table is cleared whatever language
        // is passed. The result is true when at least one row was removed.
        return database.delete(tableName, "1", null) > 0;
    }

    public synchronized Cursor fetchAllData(String tableName, String order) {
        return database.query(tableName, null, null, null, null, null, order);
    }

    public synchronized Cursor execQuery(String queryString, String[] selectionArgs) {
        return database.rawQuery(queryString, selectionArgs);
    }

    public synchronized void execSQL(String queryString) {
        database.execSQL(queryString);
    }

    /**
     * The column must be in the cursor's projection and the cursor must be positioned on a row.
     */
    public static final String getDataFromColumn(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    public synchronized int delete(String name, String where, String[] args) {
        int count;
        database.beginTransaction();
        count = database.delete(name, where, args);
        database.setTransactionSuccessful();
        database.endTransaction();
        Log.e("No.of rows deleted:", "" + count);
        return count;
    }
}
