/*
 * Defines the SQLite schema for reminders, reminder history and call notes, and creates or
 * replaces it through SQLiteOpenHelper's callbacks. The first getWritableDatabase call on a new
 * file runs onCreate; a higher DATABASE_VERSION runs onUpgrade instead, which drops two tables and
 * calls onCreate again. The metadata statements are not run here; the adapter's createMetaData
 * runs the create statement.
 */
package com.evvato.notes.callreminder.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Call_Reminder_DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME_ANDROID_METADATA = "call_android_metadata";
    public static final String DATABASE_CREATE_ANDROID_METADATA = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_ANDROID_METADATA + " (locale text)";
    public static final String INSERT_ANDROID_METADATA = "insert into call_android_metadata (locale) values('en_US')";

    public static final String TABLE_NAME_CALL_REMINDER = "call_reminder";
    private static final String DATABASE_CREATE_REMINDER = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CALL_REMINDER + " " + "(_id integer PRIMARY KEY AUTOINCREMENT," +
            "reminder_name Text," +
            "reminder_number Text," +
            "date Text," +
            "time Text," +
            "reminderType integer," +
            "repeatreminderType integer DEFAULT 0," +
            "days Text DEFAULT 0000000)";

    public static final String TABLE_NAME_CALL_REMINDER_HISTORY = "call_reminder_history";
    private static final String DATABASE_CREATE_REMINDER_HISTORY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CALL_REMINDER_HISTORY + " " + "(_history_id integer PRIMARY KEY AUTOINCREMENT," +
            "reminder_name_history Text," +
            "reminder_number_history Text," +
            "date_history Text," +
            "time_history Text," +
            "reminderType_history integer)";

    public static final String TABLE_NAME_CALLNOTES = "call_notes";
    private static final String DATABASE_CREATE_CALLNOTE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CALLNOTES + " " + "(id integer PRIMARY KEY AUTOINCREMENT," +
            "name Text," +
            "note Text," +
            "mobile_number Text," +
            "code Text," +
            "number_no_code Text)";

    public static final String DATABASE_NAME = "Callreminder.sqlite";
    /**
     * Raising this number makes the next open call onUpgrade with the stored and new versions.
     */
    private static final int DATABASE_VERSION = 1;

    public Call_Reminder_DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three statements share one try, so a failing statement is logged and the tables
        // after it are not created in this call.
        try {
            db.execSQL(DATABASE_CREATE_REMINDER);
            db.execSQL(DATABASE_CREATE_CALLNOTE);
            db.execSQL(DATABASE_CREATE_REMINDER_HISTORY);
        } catch (Exception e) {
            Log.e("Create Table", e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(Call_Reminder_DatabaseHelper.class.getName(), " Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // The history table is not dropped. Because onCreate uses IF NOT EXISTS, it and its rows
        // carry over, while reminders and notes restart empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CALL_REMINDER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CALLNOTES);
        onCreate(db);
    }

    /**
     * Same lookup as the adapter's: the column must be in the cursor's projection and the cursor
     * must be on a row.
     */
    public static final String getDataFromColumn(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }
}
