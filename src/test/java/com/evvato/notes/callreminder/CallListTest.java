/*
 * Checks the Call List screen, reached from MainActivity's navigation drawer, against a call log
 * held in an in-memory SQLite table. That table is served by a ContentProvider registered under
 * the CallLog authority, so inserts through the ContentResolver land in it and the screen's query
 * reads them back in whatever order the screen asks for. The test clears app singletons, grants
 * READ_CALL_LOG and inserts three calls with dates out of order. It then opens the screen and
 * checks row order, type labels and the dial intent a tap fires.
 */
package com.evvato.notes.callreminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 10: the drawer's Call List shows the call log newest first, and a tap dials the number. */
@RunWith(RobolectricTestRunner.class)
public class CallListTest {

    /** The phone's call log: one table, queried with the caller's order. */
    public static class CallLogProvider extends ContentProvider {
        /**
         * In-memory database created in onCreate; it lives as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create builds a memory-backed database, and null selects the default cursor factory.
            db = SQLiteDatabase.create(null);
            // Column names match the CallLog.Calls constants used by addCall: name, number, type,
            // date and duration.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, name TEXT, number TEXT, type INTEGER, date INTEGER, duration INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored and the caller's sortOrder goes straight to SQLite, so the
            // newest-first order on screen comes from the query the screen makes.
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given uri with the new row id appended.
            return ContentUris.withAppendedId(uri, db.insert("calls", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * delete and update change no rows and report 0.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Inserts one call through the ContentResolver, so it reaches the provider registered for
     * CallLog.AUTHORITY; the duration is fixed at 45 and never checked.
     */
    private static void addCall(String name, String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, 45);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    @Test
    public void callLogNewestFirstAndTapDials() {
        // Resets the preference singleton and the shared database adapter, so MainActivity starts
        // without state left by another test.
        ReflectionHelpers.setStaticField(SharedPreference.class, "ft_SharedPreference", null);
        ConstantData.dbAdapter = null;
        // Registers the provider under the call-log authority; this must come before the inserts
        // and before the activity queries.
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // Dates of 1,000,000, 3,000,000 and 2,000,000 ms are inserted in that order, so newest
        // first reads Bob, Cy, Ann.
        addCall("Ann", "5550001", CallLog.Calls.INCOMING_TYPE, 1_000_000L);
        addCall("Bob", "5550002", CallLog.Calls.OUTGOING_TYPE, 3_000_000L);
        addCall("Cy", "5550003", CallLog.Calls.MISSED_TYPE, 2_000_000L);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.callList, 0);
        // Runs the fragment transaction and the list work posted by the drawer action before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = main.findViewById(R.id.call_list_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"Bob", "Cy", "Ann"};
        // The view named for the number holds the type label, which maps OUTGOING_TYPE,
        // MISSED_TYPE and INCOMING_TYPE to the words checked here.
        String[] types = {"Outgoing", "Missed", "Incoming"};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) row.itemView.findViewById(R.id.txtname_call_list)).getText().toString());
            assertEquals(types[i], ((TextView) row.itemView.findViewById(R.id.txtnumber_call_list)).getText().toString());
        }

        // Row 1 is Cy, so the dial intent carries tel:5550003.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550003", dial.getDataString());
    }
}
