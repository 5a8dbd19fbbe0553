/*
 * Drives a reminder's alarm end to end under Robolectric, with no real device. setUp opens the
 * database adapter into the static ConstantData.dbAdapter, which schedule, count and the code
 * under test all share. schedule writes a row and arms its alarm. fireNextAlarm fires that alarm
 * and drains the main looper. The tests then check the notification, the history table, the popup
 * screen and the row's removal or move. The last test calls nextOccurrence directly with fixed
 * dates.
 */
package com.evvato.notes.callreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.activity.MainActivity;
import com.evvato.notes.callreminder.activity.Popup_Alarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Job 5: a reminder's alarm fires: notification, Popup_Alarm, history row, one-time row gone, repeat moved on. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private Context context;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Must run before schedule or count, since both read and write only through this static
        // adapter; each test replaces it with a freshly opened one.
        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(context).open();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Saves a reminder row and sets its alarm, as AddReminderFragment does; returns its id. */
    private int schedule(String name, Calendar when, int repeat) {
        // Stored date and time use these patterns, e.g. 9:05 on 31 Jan 2031 gives "31-01-2031" and
        // "09:05"; the weekly test formats its expected date the same way to compare text.
        String date = new SimpleDateFormat("dd-MM-yyyy").format(when.getTime());
        String time = new SimpleDateFormat("HH:mm").format(when.getTime());
        ContentValues v = new ContentValues();
        v.put("reminder_name", name);
        v.put("reminder_number", "5550404");
        v.put("date", date);
        v.put("time", time);
        v.put("reminderType", 1);
        v.put("repeatreminderType", repeat);
        // The insert returns a long row id, narrowed to int because the tests use it as both the
        // notification id and the PendingIntent request code.
        int id = (int) ConstantData.dbAdapter.insertTableData("call_reminder", v);
        Bundle extras = new Bundle();
        extras.putInt(MainActivity.ID, id);
        extras.putString(MainActivity.NAME, name);
        extras.putString(MainActivity.NUMBER, "5550404");
        extras.putString(MainActivity.DATE, date);
        extras.putString(MainActivity.TIME, time);
        extras.putInt(MainActivity.SELECTED_TYPE, 1);
        extras.putInt(MainActivity.REMINDER_TYPE, repeat);
        // The trigger time comes from the same Calendar as the stored text, so the alarm and the
        // row agree to the minute.
        AlarmReceiver_old.setAlarm(context, extras, when.getTimeInMillis());
        return id;
    }

    /**
     * Seconds and milliseconds are zeroed so the trigger time matches the minute-only "HH:mm" text
     * exactly; the weekly test compares raw millis after adding seven days.
     */
    private static Calendar inMinutes(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Closes the cursor before returning, so callers get only the row count and hold no open
     * cursor.
     */
    public static int count(String sql, String... args) {
        Cursor c = ConstantData.dbAdapter.execQuery(sql, args);
        int n = c.getCount();
        c.close();
        return n;
    }

    private void fireNextAlarm() {
        // peekNextScheduledAlarm takes the earliest pending alarm; idling the main looper
        // afterwards runs any work the receiver posted there, before the assertions read state.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneTimeReminderNotifiesOpensPopupAndLeavesHistory() throws Exception {
        int id = schedule("Dan", inMinutes(5), 0);
        fireNextAlarm();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the reminder's row id, so the receiver must post it
        // under that id.
        Notification n = shadowOf(nm).getNotification(id);
        assertEquals("Dan", n.extras.getString(Notification.EXTRA_TITLE));
        Cursor history = ConstantData.dbAdapter.execQuery("SELECT * FROM call_reminder_history", null);
        history.moveToFirst();
        assertEquals(1, history.getCount());
        assertEquals("Dan", history.getString(history.getColumnIndex("reminder_name_history")));
        history.close();

        // The full-screen PendingIntent's saved Intent carries the extras that start the popup
        // here.
        Intent popup = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(Popup_Alarm.class.getName(), popup.getComponent().getClassName());
        AudioManager audio = context.getSystemService(AudioManager.class);
        // Setting the volume to 4 first lets the test see the popup raise it to the maximum and
        // later restore 4 after the call button.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        Popup_Alarm screen = Robolectric.buildActivity(Popup_Alarm.class, popup).setup().get();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Dan", ((TextView) screen.findViewById(R.id.txtName_popup)).getText().toString());
        assertEquals("5550404", ((TextView) screen.findViewById(R.id.txtNumber_popup)).getText().toString());
        assertEquals(popup.getStringExtra(MainActivity.TIME), ((TextView) screen.findViewById(R.id.txttime_popup)).getText().toString());
        Button call = screen.findViewById(R.id.btnok_popup);
        assertEquals(screen.getString(R.string.call), call.getText().toString());
        // The repeat type of 0 marks a one-time reminder, whose row is already gone by the time
        // the popup shows.
        assertEquals(0, count("SELECT * FROM call_reminder WHERE _id = ?", "" + id));

        call.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(nm).getNotification(id));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC)); // the user's volume is back
        // Still one history row after the click, so the popup adds none of its own.
        assertEquals(1, count("SELECT * FROM call_reminder_history")); // written once, not by the popup too
    }

    @Test
    public void weeklyReminderMovesOneWeekOn() {
        Calendar when = inMinutes(5);
        int id = schedule("Eve", when, 2);
        fireNextAlarm();

        // Adding seven days through DAY_OF_MONTH rolls over month ends, e.g. 28 Mar becomes 4 Apr.
        when.add(Calendar.DAY_OF_MONTH, 7);
        Cursor row = ConstantData.dbAdapter.execQuery("SELECT date FROM call_reminder WHERE _id = ?", new String[]{"" + id});
        row.moveToFirst();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(when.getTime()), row.getString(0));
        row.close();
        // Only one alarm remains: the fired one is consumed and the rescheduled one replaces it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertEquals(when.getTimeInMillis(), next.triggerAtTime);
        // The rescheduled alarm keeps the row id as its request code.
        assertEquals(id, shadowOf(next.operation).getRequestCode());
    }

    @Test
    public void nextOccurrenceOfWeekDaysAndMonths() {
        Calendar friday = Calendar.getInstance();
        friday.set(2031, Calendar.JANUARY, 31, 9, 0, 0); // a Friday
        // With type 5, the seven-character mask yields Monday then Friday here, so index 0 lines
        // up with Sunday: 31 Jan 2031 is a Friday, and the next match is Monday 3 Feb.
        Calendar next = AlarmReceiver_old.nextOccurrence(friday, 5, "0100010");
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
        assertEquals(3, next.get(Calendar.DAY_OF_MONTH)); // wraps past Saturday and Sunday
        next = AlarmReceiver_old.nextOccurrence(next, 5, "0100010");
        assertEquals(7, next.get(Calendar.DAY_OF_MONTH)); // Monday to Friday
        // A mask with no selected day has no next occurrence, so null comes back.
        assertNull(AlarmReceiver_old.nextOccurrence(friday, 5, "0000000"));
        // Type 3 moves one month on and type 4 one year on; only the month and year fields are
        // checked.
        assertEquals(Calendar.FEBRUARY, AlarmReceiver_old.nextOccurrence(friday, 3, null).get(Calendar.MONTH));
        assertEquals(2032, AlarmReceiver_old.nextOccurrence(friday, 4, null).get(Calendar.YEAR));
    }
}
