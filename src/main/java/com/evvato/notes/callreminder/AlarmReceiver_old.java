/*
 * Turns a reminder alarm into a high-priority notification that opens Popup_Alarm, writes the
 * history row on versions above Q, and for repeat types 1 to 5 moves the reminder to its next
 * occurrence and arms the next alarm. onReceive reads back the extras that setAlarm packs into the
 * broadcast, so both rely on the MainActivity extra keys. The alarm's request code and the
 * notification id are both the reminder id. nextOccurrence steps a Calendar one period at a time,
 * and onReceive repeats it until the result lies ahead of now, then stores the new date in
 * call_reminder before rescheduling.
 */
package com.evvato.notes.callreminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.activity.MainActivity;
import com.evvato.notes.callreminder.activity.Popup_Alarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Receives the alarm of a call/SMS reminder: posts a notification (id = reminder id) that opens
 * Popup_Alarm, records the history row where Popup_Alarm does not, and sets a repeating reminder
 * to its next date. Also the one place that schedules reminder alarms.
 */
public class AlarmReceiver_old extends BroadcastReceiver {

    /**
     * Notification channel id; onReceive creates the channel before each notify on Android O and
     * later, which need a channel before posting.
     */
    public static final String CHANNEL_ID = "call_reminder";
    /**
     * Patterns of the DATE and TIME extras and of the call_reminder date column; onReceive parses
     * the two joined by one space.
     */
    public static final String DATE_FORMAT = "dd-MM-yyyy";
    public static final String TIME_FORMAT = "HH:mm";

    @Override
    public void onReceive(Context context, Intent intent) {

        // ProximityJobService sets this alarm every few seconds only to keep its process alive.
        if ("com.call.reminder".equals(intent.getAction())) {
            // Log only: these broadcasts carry no reminder extras and must not reach the
            // notification code below.
            Log.e("AlarmReceiver_old", "com.call.reminder " + intent.getStringExtra("name"));
            return;
        }
        Bundle extras = intent.getExtras();
        // Without extras there is no reminder to show or reschedule.
        if (extras == null) {
            return;
        }
        // Missing int extras read as 0; type 1 picks the call icon and any other value the SMS
        // icon.
        int id = extras.getInt(MainActivity.ID);
        String name = extras.getString(MainActivity.NAME);
        String number = extras.getString(MainActivity.NUMBER);
        int type = extras.getInt(MainActivity.SELECTED_TYPE);
        int repeatType = extras.getInt(MainActivity.REMINDER_TYPE);

        Intent popup = new Intent(context, Popup_Alarm.class);
        popup.putExtras(extras);
        popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code = reminder id keeps each reminder's pending intent apart;
        // FLAG_UPDATE_CURRENT gives it the newest extras when the same reminder fires again.
        PendingIntent popupIntent = PendingIntent.getActivity(context, id, popup,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // The full-screen intent can bring the popup up over the lock screen when the system
        // allows it; tapping opens the same popup and auto-cancel then removes the notification.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(type == 1 ? R.drawable.call_icon : R.drawable.sms_icon)
                .setContentTitle(name)
                .setContentText(number + "  " + extras.getString(MainActivity.DATE) + " " + extras.getString(MainActivity.TIME))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentIntent(popupIntent)
                .setFullScreenIntent(popupIntent, true)
                .setAutoCancel(true)
                .build();
        // A later alarm of the same reminder replaces this notification, since the id is the
        // reminder id.
        manager.notify(id, notification);

        // The adapter is null when the process was started only for this broadcast; it is opened
        // once here and kept in ConstantData for the other screens.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(context);
            ConstantData.dbAdapter.open();
        }

        // Popup_Alarm writes the history row itself on Q and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Up to Q the popup is started directly; above Q it is reached only through the
            // notification, which is why the history row is written here in that case.
            context.startActivity(popup);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("reminder_name_history", name);
            cv.put("reminder_number_history", number);
            cv.put("date_history", extras.getString(MainActivity.DATE));
            cv.put("time_history", extras.getString(MainActivity.TIME));
            cv.put("reminderType_history", type);
            ConstantData.dbAdapter.insertTableData("call_reminder_history", cv);
        }

        // One-time reminders (0) are deleted by Popup_Alarm; repeating ones move to their next date.
        if (repeatType < 1 || repeatType > 5) {
            return;
        }
        // days is read from the table rather than the extras, so weekday changes made after the
        // alarm was set are used.
        Cursor cursor = ConstantData.dbAdapter.execQuery("SELECT days FROM call_reminder WHERE _id = ?", new String[]{String.valueOf(id)});
        if (!cursor.moveToFirst()) {
            // The reminder was deleted: nothing to repeat.
            cursor.close();
            return;
        }
        String days = cursor.getString(0);
        cursor.close();
        try {
            Calendar next = Calendar.getInstance();
            // A missing DATE or TIME extra or text that fails the patterns throws, and the catch
            // below leaves the reminder without a next alarm.
            next.setTime(new SimpleDateFormat(DATE_FORMAT + " " + TIME_FORMAT).parse(extras.getString(MainActivity.DATE) + " " + extras.getString(MainActivity.TIME)));
            // Steps until the result is after now, so missed periods are skipped: a daily 09:00
            // reminder handled three days late at 10:00 moves through three past days to the
            // fourth, the first 09:00 still ahead.
            do {
                next = nextOccurrence(next, repeatType, days);
            } while (next != null && next.getTimeInMillis() <= System.currentTimeMillis());
            // Null means type 5 with no day marked: the old date stays in the table and no alarm
            // is set.
            if (next == null) {
                return;
            }
            String date = new SimpleDateFormat(DATE_FORMAT).format(next.getTime());
            ContentValues cv = new ContentValues();
            cv.put("date", date);
            // Only the date column changes; the next occurrence keeps the parsed hour and minute.
            ConstantData.dbAdapter.updateTableData("call_reminder", cv, "_id = ?", new String[]{String.valueOf(id)});

            // Copies every extra and replaces only the date, so the next alarm carries the same
            // id, type and repeat type.
            Bundle nextExtras = new Bundle(extras);
            nextExtras.putString(MainActivity.DATE, date);
            setAlarm(context, nextExtras, next.getTimeInMillis());
        } catch (Exception e) {
            // A failure here drops only the rescheduling; the notification is already posted.
            Log.e("AlarmReceiver_old", "Next reminder: " + e);
        }
    }

    /**
     * The occurrence after {@code from}: +1 day (1), week (2), month (3), year (4), or (5) the next
     * day whose digit in {@code days} (Sunday first) is 1. Null when there is none.
     */
    public static Calendar nextOccurrence(Calendar from, int repeatType, String days) {
        // Cloned so the caller's Calendar is left as it was; onReceive passes each result back in.
        Calendar next = (Calendar) from.clone();
        switch (repeatType) {
            case 1:
                next.add(Calendar.DAY_OF_MONTH, 1);
                return next;
            case 2:
                next.add(Calendar.WEEK_OF_YEAR, 1);
                return next;
            case 3:
                // Calendar clamps to the month's end: the 31st plus one month becomes the 30th, or
                // the last day of February, and later steps start from that smaller day.
                next.add(Calendar.MONTH, 1);
                return next;
            case 4:
                next.add(Calendar.YEAR, 1);
                return next;
            case 5:
                // Only the first seven characters are checked for a '1'; with none the loop below
                // could never stop, so null is returned.
                if (days == null || !days.substring(0, Math.min(7, days.length())).contains("1")) {
                    return null;
                }
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 and minus one indexes days; at least one
                // day is added, so days "0100000" starting on a Monday gives the next Monday,
                // seven days on.
                do {
                    next.add(Calendar.DAY_OF_MONTH, 1);
                } while (days.length() < next.get(Calendar.DAY_OF_WEEK) || days.charAt(next.get(Calendar.DAY_OF_WEEK) - 1) != '1');
                return next;
        }
        // Any other repeat type has no next occurrence.
        return null;
    }

    /**
     * Sets the reminder alarm with the MainActivity extras; request code = reminder id, so
     * Call_Reminder.removeAt cancels it and a new one for the same id replaces it.
     */
    public static void setAlarm(Context context, Bundle extras, long triggerAtMillis) {
        Intent intent = new Intent(context, AlarmReceiver_old.class);
        intent.putExtras(extras);
        // FLAG_CANCEL_CURRENT drops the earlier pending intent of this id before the new one is
        // made, so the alarm carries the new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, extras.getInt(MainActivity.ID), intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android S exact alarms need the user's permission; without it the alarm may fire
        // late but still fires while the device is idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            // Before M there is no idle mode, so a plain exact alarm is enough.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
