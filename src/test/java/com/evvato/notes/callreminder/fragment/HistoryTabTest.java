/*
 * Seeds one row into call_reminder_history through an adapter opened on the current application
 * and set in ConstantData before the tab is built, so the tab reads that row. It then works the
 * History list. The call-or-SMS icon starts an SMS to the stored number. The row's reset action
 * yields an intent that opens the add screen prefilled as an SMS reminder. Delete empties both the
 * list and the table.
 */
package com.evvato.notes.callreminder.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.AlarmReceiverTest;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.activity.CallReminderListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: the History tab lists rung reminders, texts, resets one into a new reminder and deletes. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

    @Test
    public void historyListsResetsAndDeletes() {
        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(RuntimeEnvironment.getApplication()).open();
        ContentValues v = new ContentValues();
        v.put("reminder_name_history", "Cara");
        v.put("reminder_number_history", "5550303");
        v.put("date_history", "02-02-2024");
        v.put("time_history", "07:45");
        // reminderType_history 2 is what makes the reset screen's title read SMS Reminder below.
        v.put("reminderType_history", 2);
        ConstantData.dbAdapter.insertTableData("call_reminder_history", v);

        RecyclerView list = CallReminderListTest.tabList(History.class);
        // getChildCount counts laid-out rows; with one stored entry there is one.
        assertEquals(1, list.getChildCount());
        assertEquals("Cara", ((TextView) list.getChildAt(0).findViewById(R.id.txtname_call_reminder)).getText().toString());

        list.getChildAt(0).findViewById(R.id.call_or_sms).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearSMS).performClick();
        // Started activities are read from the shadow application in the order they were started.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550303", sms.getDataString());

        // Reset opens the add screen prefilled as a new SMS reminder.
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_edit).performClick();
        Intent reset = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The reset intent is fed straight into a new AddReminderFragment, so the checks see
        // exactly what History passed.
        AddReminderFragment screen = Robolectric.buildActivity(AddReminderFragment.class, reset).setup().get();
        assertEquals("Cara", ((EditText) screen.findViewById(R.id.reminder_edtname)).getText().toString());
        assertEquals("5550303", ((EditText) screen.findViewById(R.id.reminder_edtnumber)).getText().toString());
        assertEquals("07:45", ((TextView) screen.findViewById(R.id.reminder_txtTimeValue)).getText().toString());
        assertEquals("SMS Reminder", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.call_delete).performClick();
        // The list update after delete runs on the main looper, so the looper is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, AlarmReceiverTest.count("SELECT * FROM call_reminder_history"));
    }
}
