/*
 * Drives the reminder screen in Robolectric the way a user would: typing a name and number,
 * choosing a date and time in the picker dialogs, picking a repeat type and weekdays, then
 * pressing Save. Each outcome is checked in three places: the call_reminder table read through
 * ConstantData.dbAdapter, the alarms held by the shadow AlarmManager, and whether the screen
 * finishes or shows a toast. The static helpers are package-visible. pick must run after open,
 * because it clicks the screen's own rows and reads whichever dialog opened last.
 */
package com.evvato.notes.callreminder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.evvato.notes.callreminder.AlarmReceiverTest;
import com.evvato.notes.callreminder.AlarmReceiver_old;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Job 3: add a reminder on AddReminderFragment, edit it, and the save refusals. */
@RunWith(RobolectricTestRunner.class)
public class AddReminderTest {

    @Before
    public void freshDatabase() {
        // ConstantData.dbAdapter is static and outlives each test, while Robolectric gives every
        // test a new application and database. Clearing it keeps a test from reaching the previous
        // test's adapter. rows() reads it, so it must be set again by the time a save has run.
        ConstantData.dbAdapter = null;
    }

    static AddReminderFragment open(Intent intent) {
        // setClass fills in the component, so callers only add extras. setup() takes the activity
        // through create, start, resume and visible, so its views and listeners exist on return.
        intent.setClass(RuntimeEnvironment.getApplication(), AddReminderFragment.class);
        return Robolectric.buildActivity(AddReminderFragment.class, intent).setup().get();
    }

    /** Sets date and time through the app's date and time picker dialogs. */
    static void pick(AddReminderFragment screen, Calendar c) {
        // Date comes first, then time. Each step clicks its row and takes ShadowDialog's latest
        // dialog, so the dialog it reads is the one that click just opened.
        screen.findViewById(R.id.lldate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button is what hands the chosen date to the screen; updateDate
        // alone only moves the picker.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.findViewById(R.id.lltime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void type(AddReminderFragment screen, String name, String number) {
        ((EditText) screen.findViewById(R.id.reminder_edtname)).setText(name);
        ((EditText) screen.findViewById(R.id.reminder_edtnumber)).setText(number);
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Returns the alarms Robolectric recorded as set on the application's AlarmManager.
        return shadowOf(am).getScheduledAlarms();
    }

    static Cursor rows() {
        // Returns the whole table with the cursor on its first row, so the getters read it
        // directly. On an empty table moveToFirst is false, so callers assert the count before
        // reading, and they close the cursor themselves.
        Cursor c = ConstantData.dbAdapter.execQuery("SELECT * FROM call_reminder", null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void addThenEditReminder() {
        // The call extra makes this a call reminder, stored as reminderType 1 below.
        AddReminderFragment screen = open(new Intent().putExtra("call", true));
        type(screen, "Anna", "555 0101");
        // Builds a Monday at least a week away. For example, from a Wednesday, +7 days lands on
        // the next Wednesday and the loop adds 5 more, 12 days out.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 7);
        while (when.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        // Zero seconds and milliseconds let the alarm's trigger time compare exactly with
        // getTimeInMillis().
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        pick(screen, when);
        ((Spinner) screen.findViewById(R.id.spinner_RepeatAlarmType)).setSelection(5);
        // The spinner's selection is delivered through a posted callback, so the main looper is
        // idled before checking that repeat type 5 shows the weekday row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearWeekdays).getVisibility());
        // Monday and Friday are selected; the saved days string below has a 1 at positions 1 and 5
        // of its seven characters.
        screen.findViewById(R.id.imgMon).performClick();
        screen.findViewById(R.id.imgFri).performClick();
        screen.findViewById(R.id.reminder_btnSave).performClick();

        Cursor row = rows();
        assertEquals(1, row.getCount());
        // The generated id and the stored date are kept to rebuild the intent that opens the edit
        // screen.
        int id = row.getInt(row.getColumnIndex("_id"));
        String date = row.getString(row.getColumnIndex("date"));
        assertEquals("Anna", row.getString(row.getColumnIndex("reminder_name")));
        assertEquals("555 0101", row.getString(row.getColumnIndex("reminder_number")));
        assertEquals("09:30", row.getString(row.getColumnIndex("time")));
        assertEquals(1, row.getInt(row.getColumnIndex("reminderType")));
        assertEquals(5, row.getInt(row.getColumnIndex("repeatreminderType")));
        assertEquals("0100010", row.getString(row.getColumnIndex("days")));
        row.close();
        // One alarm, set for the exact chosen moment.
        assertEquals(1, alarms().size());
        assertEquals(when.getTimeInMillis(), alarms().get(0).triggerAtTime);
        // The alarm's PendingIntent targets AlarmReceiver_old and carries the row id and the name.
        Intent fired = shadowOf(alarms().get(0).operation).getSavedIntent();
        assertEquals(AlarmReceiver_old.class.getName(), fired.getComponent().getClassName());
        assertEquals(id, fired.getIntExtra(MainActivity.ID, -1));
        assertEquals("Anna", fired.getStringExtra(MainActivity.NAME));
        // A valid save finishes the screen.
        assertTrue(screen.isFinishing());

        // Edit, started as Call_Reminder starts it: prefilled; a new time and Weekly replace row and alarm.
        AddReminderFragment edit = open(new Intent().putExtra("id", id).putExtra("name", "Anna")
                .putExtra("number", "555 0101").putExtra("date", date).putExtra("time", "09:30").putExtra("type", 1)
                .putExtra("repeatreminderType", 5).putExtra("days", "0100010").putExtra("edit", true));
        // The edit screen shows what the extras carried: the name field and the selected Monday
        // toggle.
        assertEquals("Anna", ((EditText) edit.findViewById(R.id.reminder_edtname)).getText().toString());
        assertTrue(edit.findViewById(R.id.imgMon).isSelected());
        // Same date, new time 18:45; pick reapplies the unchanged date.
        when.set(Calendar.HOUR_OF_DAY, 18);
        when.set(Calendar.MINUTE, 45);
        pick(edit, when);
        ((Spinner) edit.findViewById(R.id.spinner_RepeatAlarmType)).setSelection(2);
        edit.findViewById(R.id.reminder_btnSave).performClick();

        row = rows();
        // Still one row and, below, one alarm: the edit updates the existing reminder instead of
        // adding another.
        assertEquals(1, row.getCount());
        assertEquals("18:45", row.getString(row.getColumnIndex("time")));
        assertEquals(2, row.getInt(row.getColumnIndex("repeatreminderType")));
        // Leaving the weekday repeat type clears every day.
        assertEquals("0000000", row.getString(row.getColumnIndex("days")));
        row.close();
        assertEquals(1, alarms().size());
        assertEquals(when.getTimeInMillis(), alarms().get(0).triggerAtTime);
    }

    @Test
    public void saveRefusesEmptyFieldsAndPastTime() {
        // An SMS reminder this time; the name and number check comes before the time check, though
        // the time is also too early.
        AddReminderFragment screen = open(new Intent().putExtra("sms", true).putExtra("issms", true));
        String missing = "Please enter a name and a number";
        // Both empty, name only and number only each give the same toast; a blank number counts as
        // missing just as a blank name does.
        screen.findViewById(R.id.reminder_btnSave).performClick();
        assertEquals(missing, ShadowToast.getTextOfLatestToast());
        type(screen, "Ben", "");
        screen.findViewById(R.id.reminder_btnSave).performClick();
        assertEquals(missing, ShadowToast.getTextOfLatestToast());
        type(screen, "", "555 0202");
        screen.findViewById(R.id.reminder_btnSave).performClick();
        assertEquals(missing, ShadowToast.getTextOfLatestToast());

        // The screen opens on the current minute, which is not after now.
        type(screen, "Ben", "555 0202");
        // With both fields filled, the only remaining problem is the time, so the toast changes to
        // the date and time message.
        screen.findViewById(R.id.reminder_btnSave).performClick();
        assertEquals(screen.getString(R.string.Please_set_date_time_after_current_datetime), ShadowToast.getTextOfLatestToast());

        // Refused saves leave no row, no alarm and the screen still open.
        assertEquals(0, AlarmReceiverTest.count("SELECT * FROM call_reminder"));
        assertTrue(alarms().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
