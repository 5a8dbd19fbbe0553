/*
 * Checks that ProximityJobService's call receiver opens CallNote_Dialog with the stored notes of
 * the calling number. Setup opens a database adapter into the ConstantData static, stores two
 * notes for one number and one note for another, and teardown cancels and nulls the service's
 * static timer. The first test starts the job and waits for its timer thread to register the
 * receiver. It then shows a second run adds no receiver, and follows the popups from outgoing and
 * ringing broadcasts into the dialog. The second test calls the receiver directly with inputs that
 * must open nothing. popupAfter joins the receiver's new threads before reading which activity
 * started.
 */
package com.evvato.notes.callreminder.JobScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.activity.CallNote_Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.Timer;

/** Job 9: the job's call receiver opens CallNote_Dialog with the notes of the calling number. */
@RunWith(RobolectricTestRunner.class)
public class CallNotePopupTest {

    private Application app;

    @Before
    public void notes() {
        app = RuntimeEnvironment.getApplication();
        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(app).open();
        // Two notes for one number, in insert order, are later joined in one popup; the other
        // number has a single note.
        note("9876543210", "- Ask about invoice");
        note("9876543210", "- Birthday");
        note("9123456780", "- Other");
    }

    private static void note(String number, String text) {
        ContentValues v = new ContentValues();
        v.put("name", "Ann");
        v.put("mobile_number", number);
        v.put("note", text);
        // Only name, number and note are set; the other columns keep their defaults.
        ConstantData.dbAdapter.insertTableData("call_notes", v);
    }

    @After
    public void stopTimer() {
        // The timer is a static field and outlives the service, so it is cancelled and nulled to
        // keep it from reaching the next test.
        Timer timer = ReflectionHelpers.getStaticField(ProximityJobService.class, "timer");
        if (timer != null) timer.cancel();
        ReflectionHelpers.setStaticField(ProximityJobService.class, "timer", null);
    }

    private static Intent outgoing(String number) {
        return new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
    }

    private static Intent phoneState(String state, String number) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }

    /** Runs the delivery, then waits for the receiver's popup threads and returns what they started. */
    private Intent popupAfter(Runnable delivery) throws InterruptedException {
        // Snapshot of live threads, so the threads the delivery starts can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        delivery.run();
        // Idle delivers sent broadcasts to registered receivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Joins only new threads whose class name starts with the service's name, which
            // includes its nested and anonymous classes, so any popup start is done before it is
            // read.
            if (!before.contains(t) && t.getClass().getName().startsWith(ProximityJobService.class.getName())) t.join();
        }
        // Null when the receiver started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void jobReceiverOpensTheNotePopupOnOutgoingAndRingingCalls() throws Exception {
        ServiceController<ProximityJobService> controller = Robolectric.buildService(ProximityJobService.class).create();
        ProximityJobService job = controller.get();
        // onStartJob returns true, and the shadow records jobFinished called with a reschedule
        // request.
        assertTrue(job.onStartJob(null));
        assertTrue(shadowOf(job).getIsJobFinished() && shadowOf(job).getIsRescheduleNeeded());
        // The job's timer registers the call receiver on its own thread, at once.
        BroadcastReceiver receiver = ReflectionHelpers.getField(job, "myCallStateReceiver");
        // Polls for up to 5 s in 20 ms steps, because registration happens on the timer thread
        // rather than the test thread.
        long until = SystemClock.uptimeMillis() + 5000;
        while (!registered(receiver) && SystemClock.uptimeMillis() < until) Thread.sleep(20);
        assertTrue(registered(receiver));
        // A later run of the job starts no second timer, and the next tick registers nothing again.
        ServiceController<ProximityJobService> rerun = Robolectric.buildService(ProximityJobService.class).create();
        rerun.get().onStartJob(null);
        // Waits 5.5 s so that any further registration by a later tick would already have happened
        // before the count.
        Thread.sleep(5500);
        // Exactly one receiver of a class nested in the service means neither the rerun nor a
        // later tick added another.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver.getClass().getName().startsWith(ProximityJobService.class.getName())).count());
        // Destroying the second service leaves the first one's receiver registered.
        rerun.destroy();
        assertTrue(registered(receiver));

        // The dialled number has a +91 prefix and spaces, yet it matches the notes stored under
        // 9876543210.
        Intent popup = popupAfter(() -> app.sendBroadcast(outgoing("+91 98765 43210")));
        assertEquals(CallNote_Dialog.class.getName(), popup.getComponent().getClassName());
        // Each note is appended after a newline in insert order, which gives the leading newline.
        assertEquals("\n- Ask about invoice\n- Birthday", popup.getStringExtra("note"));
        CallNote_Dialog dialog = Robolectric.buildActivity(CallNote_Dialog.class, popup).setup().get();
        assertEquals("\n- Ask about invoice\n- Birthday", ((TextView) dialog.findViewById(R.id.txtnotedialog)).getText().toString());
        dialog.findViewById(R.id.close).performClick();
        // Close finishes the dialog.
        assertTrue(dialog.isFinishing());

        // Answered at once: the off-hook broadcast does not empty the ringing call's popup.
        popup = popupAfter(() -> {
            app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9123456780"));
            // Idling between the two broadcasts makes the ringing state get handled before the
            // off-hook one.
            shadowOf(Looper.getMainLooper()).idle();
            app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "9123456780"));
        });
        assertEquals("\n- Other", popup.getStringExtra("note"));
        dialog = Robolectric.buildActivity(CallNote_Dialog.class, popup).setup().get();
        // The call-end broadcast finishes a dialog that is still open.
        app.sendBroadcast(new Intent(CallNote_Dialog.ACTION_CALL_END_NOTIFY));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());

        controller.destroy();
        // Destroying the first service unregisters its receiver.
        assertFalse(registered(receiver));
    }

    private boolean registered(BroadcastReceiver receiver) {
        // Compares by identity, so only this exact receiver instance counts.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver);
    }

    @Test
    public void noPopupForNumbersWithoutNotesOrOtherCallStates() throws Exception {
        // The service is only created, not started as a job, so no timer runs and the receiver is
        // driven directly.
        BroadcastReceiver receiver = ReflectionHelpers.getField(
                Robolectric.buildService(ProximityJobService.class).create().get(), "myCallStateReceiver");
        // 5550100 has no stored notes, so nothing opens.
        assertNull(popupAfter(() -> receiver.onReceive(app, outgoing("5550100"))));
        // This number matches neither stored number.
        assertNull(popupAfter(() -> receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+1 202 555 0199"))));
        // Without call-log access a ringing broadcast carries no number.
        assertNull(popupAfter(() -> receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING, null))));
        // Off-hook and idle on their own open nothing, even for a number that has notes.
        assertNull(popupAfter(() -> receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "9876543210"))));
        assertNull(popupAfter(() -> receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_IDLE, "9876543210"))));
    }
}
