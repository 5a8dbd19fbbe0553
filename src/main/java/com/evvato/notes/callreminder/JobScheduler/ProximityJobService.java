/*
 * Keeps call-note reminders running in the background by joining a JobScheduler job, a static
 * Timer and a call receiver registered at run time. onStartJob takes a partial wake lock and hands
 * off to doBackgroundWork, which starts the timer once per process and ends the job with a
 * reschedule request. Every tick makes sure myCallStateReceiver is registered for phone-state and
 * new-outgoing-call broadcasts and pushes an alarm clock forward. When a call is dialled or starts
 * ringing, the receiver parses the number with libphonenumber and queries call_notes through the
 * shared ConstantData.dbAdapter. It joins the matching notes and, after a short delay on a new
 * thread, opens CallNote_Dialog with them.
 */
package com.evvato.notes.callreminder.JobScheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.evvato.notes.callreminder.AlarmReceiver_old;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.activity.CallNote_Dialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Job that starts a repeating timer, one per process. Each tick registers the call-state receiver
 * if it is not registered and re-arms an alarm clock. The receiver looks up saved notes for the
 * number on a call and opens a note dialog.
 */
public class ProximityJobService extends JobService
{

    PowerManager.WakeLock wakeLock;

    private static final String TAG = "ProximityJobService";
    private static boolean recording = false;
    private int callTime = 0;
    /**
     * Working values shared between broadcasts: phone_number is the raw number, and in_number and
     * out_number hold the parsed national number, or "" when parsing or validation fails.
     */
    private String incomming_number,phone_number,in_number,out_number;
    private String sql;

    private TelephonyManager telephony;
    /**
     * Static, so it outlives the service instance. It is set true when a call rings and false when
     * one is dialled.
     */
    private static boolean isIncoming = false;
    private String INCOMING_CALL_ACTION = TelephonyManager.ACTION_PHONE_STATE_CHANGED;
    private String OUTGOING_CALL_ACTION = Intent.ACTION_NEW_OUTGOING_CALL;
    /**
     * Built when the service object is constructed, so it is bound to that thread's looper.
     * Passing it to registerReceiver makes every onReceive run on that thread, one broadcast at a
     * time.
     */
    private final Handler mHandler = new Handler();
    /**
     * Collect the matched notes for the current outgoing call (strNotes) and incoming call
     * (StrNotes2). Each is reset to empty at the start of its branch.
     */
    String strNotes = "";
    String StrNotes2 = "";
    private Phonenumber.PhoneNumber numberProto;
    private ProximityIntentReceiver proximityIntentReceiver;
    /**
     * Per instance, it guards against registering twice and against unregistering a receiver this
     * instance never registered; unregisterReceiver throws for an unknown receiver.
     */
    private boolean receiverRegistered = false;
    /**
     * Static, so it outlives the service instance that created it and is seen by later job runs in
     * the same process.
     */
    private static Timer timer;
    public static String PROX_ALERT_INTENT="livekirtan.proxy";



    @Override
    public boolean onStartJob(JobParameters params)
    {
        Log.e(TAG,"onStartJob");
        PowerManager powerManager= (PowerManager) this.getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may be off. Only onDestroy
        // releases it.
        wakeLock=powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"MyApp::livekirtan");
        wakeLock.acquire();
        doBackgroundWork(params);
        // Returning true tells the system the job's work goes on after this method returns;
        // doBackgroundWork ends it with jobFinished.
        return true;
    }



    private void doBackgroundWork(final JobParameters parameters)
    {

        Log.e(TAG,"doBackgroundWork");

        // Every 5 seconds: register the call receiver and set an alarm 10 seconds ahead. The timer
        // outlives this run, so a later run that finds it ticking starts no second one.
        if (timer != null) {
            // Passing true asks JobScheduler to reschedule this job, so runs keep arriving even
            // though the timer already exists.
            jobFinished(parameters, true);
            return;
        }
        timer = new Timer();
        // With delay 0 and period 5000 ms, the first tick runs at once on the Timer's own
        // background thread, then every 5 s after that.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {

                Log.e("timer","Call Reminder");

                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(INCOMING_CALL_ACTION);
                    filter.addAction(OUTGOING_CALL_ACTION);
                    // Registered once; after onDestroy unregisters it, the next tick registers it
                    // again.
                    if (!receiverRegistered) {
                        // The null permission lets any sender deliver these actions. mHandler
                        // makes the receiver run on the thread that built the service, not on the
                        // Timer thread.
                        registerReceiver(myCallStateReceiver, filter, null, mHandler);
                        receiverRegistered = true;
                        Log.e("onCreate:- ", "registered Call Receiver");
                    }

                    // Every tick replaces the previous alarm, because the PendingIntent below is
                    // the same each time. For example, a tick at 0 s sets the alarm for 10 s, and
                    // the tick at 5 s moves it to 15 s. While ticks keep coming every 5 s, the
                    // alarm stays ahead and does not come due.
                    long setWhen = System.currentTimeMillis() + 10 * 1000;
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(getApplicationContext(), AlarmReceiver_old.class);
                    intent.putExtra("name", "AppAspect");
                    intent.setAction("com.call.reminder");

                    // Request code 11, with the same component and action each tick, yields a
                    // matching PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras, and
                    // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 11, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(setWhen, alarmIntent);
                    // The same PendingIntent serves as both the show intent and the operation. An
                    // alarm clock is allowed to fire during Doze, and the system may show it as
                    // the next alarm.
                    alarmManager.setAlarmClock(ac, alarmIntent);

                }
                catch (Exception e){
                    e.printStackTrace();
                    Log.e("Error on Registering Receiver / Phone State Listener:- ", "Call Receiver / Phone State Listener not Registered");
                }

            }
        }, 0, 5000);


        // The job ends at once while the timer keeps ticking on its own thread; true again
        // requests a reschedule.
        jobFinished(parameters,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("jobonDestroy : ", "onDestroy Called");
        // Only unregisters when this instance registered the receiver. The static timer is not
        // touched here, so ticks go on.
        if(receiverRegistered) {
            unregisterReceiver(myCallStateReceiver);
            receiverRegistered = false;
        }
        Log.e("OnDestroy:- ", "Unregistered Receiver");
        // The isHeld check avoids releasing a lock that is no longer held, which would throw.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }


    @Override
    public boolean onStopJob(JobParameters params)
    {
        Log.e(TAG, "Job cancelled before completion");
        // The job is queued again here before returning true, which also asks the system to retry
        // it.
        scheduleJob();
        return true;
    }


    
/**
 * Builds job id 123 for this service and schedules it. Scheduling an id that is already pending
 * replaces that job instead of adding a second one. setPersisted keeps the job across reboots,
 * which needs the RECEIVE_BOOT_COMPLETED permission. A failed result is only logged.
 */
public void scheduleJob()
{
    JobInfo job;
    ComponentName compName = new ComponentName(ProximityJobService.this, ProximityJobService.class);
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

        // From Android N on, this is a one-shot job with a 1 ms minimum latency, so it may run
        // almost at once.
        job = new JobInfo.Builder(123, compName)
                .setMinimumLatency(1)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setPersisted(true)
                .build();

    }
    else
    {
        // Before N, this is a periodic job with a 1000 ms interval and no network requirement.
        job = new JobInfo.Builder(123, compName)
                .setPeriodic(1000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setPersisted(true)
                .build();

    }

    JobScheduler js = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
    int resultCode = js.schedule(job);
    if (resultCode == JobScheduler.RESULT_SUCCESS) {
        Log.e(TAG, "Job scheduled");
    } else {
        Log.e(TAG, "Job scheduling failed");
    }
}



    
    
    /**
     * One receiver handles both call broadcasts. Fields such as phone_number, sql and numberProto
     * are overwritten by each broadcast.
     */
    private final BroadcastReceiver myCallStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cn, Intent intent) {
            String act = intent.getAction();
            Log.e("Action for Receiver:- ","" +act);
            if (act.equalsIgnoreCase(OUTGOING_CALL_ACTION)) {
                phone_number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                out_number = "";
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                try {
                    // The number is parsed with the device locale's country as the default region,
                    // so a number without a country prefix is read as local. For example, country
                    // prefix plus ten digits and the same ten digits alone both give those ten
                    // digits as out_number. An invalid or unparsable number leaves out_number as
                    // "".
                    numberProto = phoneUtil.parse(phone_number, Locale.getDefault().getCountry());
                    if (phoneUtil.isValidNumber(numberProto)) {
                        Log.e("Country Code: ", "" + numberProto.getCountryCode());
                        Log.e("Country number: ", "" + numberProto.getNationalNumber());
                        out_number = String.valueOf(numberProto.getNationalNumber());
                        Log.e("out_number Number: ","" + out_number);
                    } else {
                        Log.e("Invalid number format: ","" + phone_number);
                    }
                } catch (Exception e) {
                    Log.e("Unable to parse phoneNumber ","" + e.toString());
                }
                // Reset per outgoing call so notes from an earlier call are not carried over.
                strNotes = "";
                Log.e("number substring: ","" + phone_number);
                // The adapter is a static shared across the app; it is created and opened here
                // only if nothing has done so yet.
                if (ConstantData.dbAdapter == null) {

                    ConstantData.dbAdapter = new Call_Reminder_DBAdapter(cn);
                    ConstantData.dbAdapter.open();
                }
                // Prefer the national number when the dialled number could be parsed
                if(! out_number.equalsIgnoreCase(""))
                {
                    // Single quotes are doubled so that a quote in the number stays inside the SQL
                    // string literal.
                    sql = "SELECT * from call_notes WHERE mobile_number='" +out_number.replace("'", "''")+"'";
                }
                else
                {
                    sql = "SELECT * from call_notes WHERE mobile_number='" +String.valueOf(phone_number).replace("'", "''")+"'";
                }
                Cursor cursor = ConstantData.dbAdapter.execQuery(sql, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        // A row is kept when its trimmed mobile_number equals the raw number or
                        // the national number, ignoring case. Each kept note is appended after a
                        // newline, so notes "A" and "B" give "\nA\nB".
                        while (cursor.moveToNext()) {
                            String note = cursor.getString(cursor.getColumnIndex("note"));
                            String number = cursor.getString(cursor.getColumnIndex("mobile_number"));
                            Log.e("out_number Number: ","" + out_number);
                            if(phone_number.equalsIgnoreCase(number.trim()))
                            {

                                Log.e("Outgoing Number: ","" + phone_number);
                                Log.e("note Number: ","" + number);
                                strNotes = strNotes+"\n"+ note;


                            }
                            else if(out_number.equalsIgnoreCase(number.trim()))

                            {
                                strNotes = strNotes+"\n" + note;
                            }
                        }
                    }
                    cursor.close();
                }


                // The dialog opens only when at least one note matched.
                if (!TextUtils.isEmpty(strNotes)) {
                    Thread thread = new Thread(){
                        public void run(){

                            try {

                                // The 700 ms wait runs on a new thread, so onReceive returns at
                                // once. The launch sits in finally, so an interrupted sleep still
                                // opens the dialog.
                                sleep(700);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }finally {
                                Intent intent = new Intent(cn, CallNote_Dialog.class);
                                intent.putExtra("note", strNotes);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // NEW_TASK is required to start an activity from a context that is
                                // not an activity, such as this receiver's.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                cn.startActivity(intent);
                            }
                        }
                    };
                    thread.start();


                }

                // Marks the most recent call event as outgoing.
                isIncoming = false;
            }

            else if (act.equalsIgnoreCase(INCOMING_CALL_ACTION)) {
                // EXTRA_STATE holds one of the TelephonyManager EXTRA_STATE_* strings. Only
                // RINGING triggers a lookup, OFFHOOK is just logged, and any other state gets no
                // handling.
                String strState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // Cleared on every phone-state broadcast, including off-hook ones.
                StrNotes2 = "";

                if (strState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    isIncoming = true;

                    // The ringing number then goes through the same parse and lookup steps as the
                    // outgoing branch, filling in_number instead of out_number.
                    incomming_number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    phone_number = incomming_number;

                    in_number = "";
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    try {
                        numberProto = phoneUtil.parse(phone_number, Locale.getDefault().getCountry());
                        if (phoneUtil.isValidNumber(numberProto)) {
                            Log.e("Country Code incomming: ", "" + numberProto.getCountryCode());
                            Log.e("Country number incomming: ", "" + numberProto.getNationalNumber());
                            in_number = String.valueOf(numberProto.getNationalNumber());
                            Log.e("out_number Number: ","" + in_number);
                        } else {
                            Log.e("Invalid number format: ","" + phone_number);
                        }
                    } catch (Exception e) {
                        Log.e("Unable to parse phoneNumber ","" + e.toString());
                    }


                    if (ConstantData.dbAdapter == null) {

                        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(cn);
                        ConstantData.dbAdapter.open();
                    }
                    // Prefer the national number when the incoming number could be parsed
                    if(! in_number.equalsIgnoreCase(""))
                    {
                        sql = "SELECT * from call_notes WHERE mobile_number='" +in_number.replace("'", "''")+"'";
                    }
                    else
                    {
                        sql = "SELECT * from call_notes WHERE mobile_number='" +String.valueOf(phone_number).replace("'", "''")+"'";
                    }

                    Cursor cursor = ConstantData.dbAdapter.execQuery(sql, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String code = cursor.getString(cursor.getColumnIndex("code"));
                                String note = cursor.getString(cursor.getColumnIndex("note"));
                                String number = cursor.getString(cursor.getColumnIndex("mobile_number"));

                                // Same matching rule as for outgoing calls, with results appended
                                // to StrNotes2.
                                if(phone_number.equalsIgnoreCase(number.trim()))
                                {

                                    Log.e("Outgoing Number: ","" + phone_number);
                                    Log.e("note Number: ","" + number);
                                    StrNotes2 = StrNotes2+"\n"+ note;


                                }
                                else if(in_number.equalsIgnoreCase(number.trim()))
                                {
                                    StrNotes2 = StrNotes2+"\n" + note;
                                }
                                Log.e("code and number ",code+number);
                            }
                        }
                        cursor.close();
                    }



                    if (!TextUtils.isEmpty(StrNotes2)) {
                        // A later broadcast may clear StrNotes2 before the delay ends.
                        final String notes = StrNotes2;
                        Thread thread = new Thread(){
                            public void run(){

                                try {
                                    // Same delayed launch as the outgoing branch, but it passes
                                    // the captured copy of the notes.
                                    sleep(700);


                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }finally {
                                    Intent intent = new Intent(cn, CallNote_Dialog.class);
                                    intent.putExtra("note", notes);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    cn.startActivity(intent);
                                }
                            }
                        };
                        thread.start();
                    }

                    Log.e("Incoming Number: ", "" + incomming_number);
                    Log.e("Intent Field: ", "" + intent);
                }

                else if (strState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    // Off-hook means a call is active, answered or dialled; no dialog is shown for
                    // it.
                    Log.e("call end in state offhook ", "" + strState.toString());

                }
            }
        }
    };

}
