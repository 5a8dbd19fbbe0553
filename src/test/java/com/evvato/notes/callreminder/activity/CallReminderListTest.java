/*
 * Tests the Call Reminder tab against rows written straight into call_reminder through the shared
 * ConstantData adapter. insert() builds one row and returns its new id. tabList() builds
 * MainActivity and finds the requested tab fragment among the children of the container's
 * fragment. text() reads one field from a laid-out row. The single test checks the order by date,
 * the repeat labels, the call button's dial intent, the prefilled edit screen, and that deleting
 * removes both the row and the alarm set for it.
 */
package com.evvato.notes.callreminder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.AlarmReceiverTest;
import com.evvato.notes.callreminder.AlarmReceiver_old;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.fragment.AddReminderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the Call Reminder tab lists the rows by date with their repeat, dials, edits and deletes. */
@RunWith(RobolectricTestRunner.class)
public class CallReminderListTest {

    /**
     * Values are stored exactly as passed; days is a seven-character string of 0s and 1s.
     * insertTableData's result is cast to int, so it can be put in the int ID extra.
     */
    static int insert(String name, String number, String date, String time, int type, int repeat, String days) {
        ContentValues v = new ContentValues();
        v.put("reminder_name", name);
        v.put("reminder_number", number);
        v.put("date", date);
        v.put("time", time);
        v.put("reminderType", type);
        v.put("repeatreminderType", repeat);
        v.put("days", days);
        return (int) ConstantData.dbAdapter.insertTableData("call_reminder", v);
    }

    /** Starts the main screen and returns the list of the given tab fragment. */
    public static RecyclerView tabList(Class<? extends Fragment> tab) {
        // setup() followed by an idle lets the container's fragment add its tab fragments before
        // they are searched; a missing tab fails the test with its class name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // The list id is checked only inside the matching fragment, so the fragment's
                // class, not the id, picks the tab.
                return f.getView().findViewById(R.id.call_reminder_recycler_view);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listSortsDialsEditsAndDeletes() {
        // The adapter is opened here before any screen exists, so the rows inserted below and the
        // screens use the same database.
        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(RuntimeEnvironment.getApplication()).open();
        // The later day has the earlier hour.
        int later = insert("Later", "5550102", "10-05-2031", "07:00", 1, 2, "0000000");
        insert("Sooner", "5550101", "01-03-2031", "08:00", 2, 5, "0100010");
        Bundle extras = new Bundle();
        extras.putInt(MainActivity.ID, later);
        // An alarm one minute ahead is set only for this row, so exactly one alarm is scheduled;
        // its disappearance after the delete ties it to this row.
        AlarmReceiver_old.setAlarm(RuntimeEnvironment.getApplication(), extras, System.currentTimeMillis() + 60_000);

        RecyclerView list = tabList(Call_Reminder.class);
        assertEquals(2, list.getChildCount());
        assertEquals("Sooner", text(list, 0, R.id.txtname_call_reminder));
        // Runs of spaces are collapsed before comparing, so only the words and their order count;
        // repeat 5 with "0100010" reads as M F.
        assertEquals("Week Days : M F", text(list, 0, R.id.txtSpinnerText).replaceAll(" +", " "));
        assertEquals("Later", text(list, 1, R.id.txtname_call_reminder));
        assertEquals("Weekly ", text(list, 1, R.id.txtSpinnerText));

        // Call/SMS dialog: its call button dials the row's number.
        list.getChildAt(1).findViewById(R.id.call_or_sms).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearCall).performClick();
        // The dial start is read from the application's shadow, as is the edit start below.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550102", dial.getDataString());

        // Edit opens the add screen prefilled.
        list.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_edit).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddReminderFragment.class.getName(), edit.getComponent().getClassName());
        // AddReminderFragment is started and built as an activity; spinner position 2 matches the
        // stored repeat value 2.
        AddReminderFragment screen = Robolectric.buildActivity(AddReminderFragment.class, edit).setup().get();
        assertEquals("Later", ((EditText) screen.findViewById(R.id.reminder_edtname)).getText().toString());
        assertEquals("5550102", ((EditText) screen.findViewById(R.id.reminder_edtnumber)).getText().toString());
        assertEquals("10-05-2031", ((TextView) screen.findViewById(R.id.reminder_txtDateValue)).getText().toString());
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spinner_RepeatAlarmType)).getSelectedItemPosition());

        // Delete removes the row and cancels its alarm.
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.call_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One row is left in the adapter, and no row with the deleted id remains in the table.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, AlarmReceiverTest.count("SELECT * FROM call_reminder WHERE _id = ?", "" + later));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
