/*
 * Watches call broadcasts and, when a call starts, shows the notes stored for its number. A
 * broadcast receiver gets outgoing-call and phone-state broadcasts. For each call it queries the
 * call_notes table through the database adapter shared in ConstantData and joins the matching
 * notes into one string. After a 700 ms pause it opens CallNote_Dialog with that string. The
 * receiver is registered in onCreate, registered again in onStartCommand and unregistered in
 * onDestroy. The outgoing path also parses the number with libphonenumber, but only to log it.
 */
package com.evvato.notes.callreminder;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.activity.CallNote_Dialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class CallNoteService_new extends Service implements Runnable {
    private TelephonyManager telephony;
    private String incomming_number;
    private String phone_number;
    private int callTime = 0;
    private String sql;
    private static boolean recording = false;
    /**
     * Set to true when a ringing broadcast that carries a number is handled, and to false after an
     * outgoing broadcast is handled; this class only writes it.
     */
    private static boolean isIncoming = false;
    private static MyPhoneStateListener phoneListener;
    /**
     * These two actions make up the intent filter for both registrations of myCallStateReceiver.
     */
    private String INCOMING_CALL_ACTION = TelephonyManager.ACTION_PHONE_STATE_CHANGED;
    private String OUTGOING_CALL_ACTION = Intent.ACTION_NEW_OUTGOING_CALL;

    /**
     * Holds the notes joined for the current outgoing call and is reset at the start of each
     * outgoing broadcast.
     */
    private String strNotes = "";
    /**
     * Holds the parsed form of the outgoing number, which is used only for logging.
     */
    private Phonenumber.PhoneNumber numberProto;

    /**
     * The receiver is registered with mHandler, so onReceive runs on that handler's thread, and
     * the database query runs there too; only the delayed dialog launch uses its own thread.
     */
    private final BroadcastReceiver myCallStateReceiver = new BroadcastReceiver() {
        public void onReceive(final Context cn, Intent intent) {

            String action = intent.getAction();
            Log.e("Action for Receiver:- ", "" + action);
            if (action.equalsIgnoreCase(Intent.ACTION_NEW_OUTGOING_CALL)) {
                phone_number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

                try {
                    // The default locale's country is the region used to read numbers without a
                    // leading plus. A parse failure is only logged, and the lookup below still
                    // uses the raw string.
                    numberProto = phoneUtil.parse(phone_number, Locale.getDefault().getCountry());
                    if (phoneUtil.isValidNumber(numberProto)) {
                        Log.e("Country Code: ", "" + numberProto.getCountryCode());
                        Log.e("Country number: ", "" + numberProto.getNationalNumber());
                    } else {
                        Log.e("Invalid number format: ", "" + phone_number);
                    }
                } catch (Exception e) {
                    Log.e("Unable to parse phoneNumber ", "" + e.toString());
                }

                strNotes = "";

                Log.e("number substring: ", "" + phone_number);

                // The shared adapter is created and opened lazily by whichever broadcast needs it
                // first; both branches do this.
                if (ConstantData.dbAdapter == null) {
                    ConstantData.dbAdapter = new Call_Reminder_DBAdapter(cn);
                    ConstantData.dbAdapter.open();
                }
                // The length counts every character. So "0123456789" (10 characters) is matched
                // against number_no_code, while "+10123456789" (12 characters) is matched against
                // mobile_number.
                if (phone_number.length() == 10) {
                    sql = "SELECT * from call_notes WHERE number_no_code=?";

                } else {
                    sql = "SELECT * from call_notes WHERE mobile_number=?";

                }
                // The number is passed as a bound argument rather than spliced into the SQL text.
                Cursor mCursor = ConstantData.dbAdapter.execQuery(sql, new String[]{phone_number});

                if (mCursor != null) {

                    if (mCursor.getCount() > 0) {
                        while (mCursor.moveToNext()) {

                            String code = mCursor.getString(mCursor.getColumnIndex("code"));
                            String note = mCursor.getString(mCursor.getColumnIndex("note"));
                            String number;
                            if (phone_number.length() == 10) {

                                number = mCursor.getString(mCursor.getColumnIndex("number_no_code"));
                                Log.e("code and number ", number);
                            } else {
                                number = mCursor.getString(mCursor.getColumnIndex("mobile_number"));
                                Log.e("code and number ", number);
                            }

                            Log.e("outgoing number ", number);

                            // Each row is checked again against its trimmed stored number,
                            // ignoring case, before its note is added.
                            if (phone_number.equalsIgnoreCase(number.trim())) {
                                Log.e("Outgoing Number: ", "" + phone_number);
                                Log.e("note Number: ", "" + number);

                                // Every match adds a newline and then the note, so notes "a" and
                                // "b" give "\na\nb".
                                strNotes = strNotes + "\n" + note;

                            }
                        }
                    }
                    mCursor.close();
                }


                // The dialog opens only if at least one note matched.
                if (!TextUtils.isEmpty(strNotes)) {
                    // Show the note dialog after a short delay
                    Thread t = new Thread() {
                        public void run() {
                            try {
                                // The finally block starts the dialog even if the sleep is
                                // interrupted.
                                sleep(700);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                // The thread reads strNotes as it stands when it wakes, not as it
                                // was when the thread was created.
                                Intent dialogIntent = new Intent(cn, CallNote_Dialog.class);
                                dialogIntent.putExtra("note", strNotes);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK
                                // to start an activity.
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                cn.startActivity(dialogIntent);
                            }
                        }

                    };
                    t.start();


                }
                isIncoming = false;

            } else {
                //The below code will handle incoming call states

                if (action.equalsIgnoreCase(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    // Reset on every phone-state broadcast, whatever the state, so notes never
                    // carry over from an earlier call.
                    StrNotes2 = "";

                    // Only RINGING with a number triggers a lookup; without call-log access the
                    // broadcast carries none. OFFHOOK is only logged, and other states do nothing.
                    if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)
                            && intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) != null) {
                        // 'RINGING' is TelephonyManager class public state, indicates that the incoming call is in ringing state
                        isIncoming = true;
                        incomming_number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

                        // The incoming number is copied into phone_number, which the lookup and
                        // the comparison below read.
                        phone_number = incomming_number;

                        if (ConstantData.dbAdapter == null) {
                            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(cn);
                            ConstantData.dbAdapter.open();
                        }

                        // The same length rule as the outgoing path: exactly 10 characters selects
                        // number_no_code, anything else selects mobile_number.
                        if (phone_number.length() == 10) {
                            sql = "SELECT * from call_notes WHERE number_no_code=?";

                        } else {
                            sql = "SELECT * from call_notes WHERE mobile_number=?";

                        }
                        Cursor mCursor = ConstantData.dbAdapter.execQuery(sql, new String[]{phone_number});

                        if (mCursor != null) {

                            if (mCursor.getCount() > 0) {
                                while (mCursor.moveToNext()) {

                                    String code = mCursor.getString(mCursor.getColumnIndex("code"));
                                    String note = mCursor.getString(mCursor.getColumnIndex("note"));
                                    String number;
                                    if (phone_number.length() == 10) {

                                        number = mCursor.getString(mCursor.getColumnIndex("number_no_code"));
                                        Log.e("code and number ", number);
                                    } else {
                                        number = mCursor.getString(mCursor.getColumnIndex("mobile_number"));
                                        Log.e("code and number ", number);
                                    }
                                    if (phone_number.equalsIgnoreCase(number.trim())) {
                                        Log.e("incomming phone_number Number: ", "" + phone_number);
                                        Log.e("incomming  Number: ", "" + number);
                                        // Each match is joined with a leading newline, just as in
                                        // the outgoing path.
                                        StrNotes2 = StrNotes2 + "\n" + note;

                                    }
                                    Log.e("code and number ", code + number);
                                }
                            }
                            mCursor.close();
                        }


                        if (!TextUtils.isEmpty(StrNotes2)) {

                            // Show the note dialog after a short delay, with the notes of this
                            // broadcast, which a later one may clear in StrNotes2 before then.
                            final String notes = StrNotes2;
                            Thread t = new Thread() {
                                public void run() {
                                    try {
                                        sleep(700);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } finally {
                                        Intent dialogIntent = new Intent(cn, CallNote_Dialog.class);
                                        dialogIntent.putExtra("note", notes);
                                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                        cn.startActivity(dialogIntent);
                                    }
                                }

                            };
                            t.start();

                        }

                        Log.e("Incoming Number: ", "" + incomming_number);
                        Log.e("Intent Field: ", "" + intent);

                    } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        // The off-hook state only writes a log line, with no lookup or dialog.
                        Log.e("call end in state offhook ",""+state.toString());
                    }
                }
            }
        }
    };

    /**
     * Created while the service object is being built, so it is bound to that thread's looper and
     * the receiver's callbacks are delivered there.
     */
    private final Handler mHandler = new Handler();

    public CallNoteService_new() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Register receiver for incoming and outgoing call broadcasts.
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction(INCOMING_CALL_ACTION);
            intentfilter.addAction(OUTGOING_CALL_ACTION);
            // A null permission means any sender of these actions can reach the receiver.
            registerReceiver(myCallStateReceiver, intentfilter, null, mHandler);
            Log.e("onCreate:- ", "registered Call Receiver");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error on Registering Receiver / Phone State Listener:- ", "Call Receiver / Phone State Listener not Registered");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The deprecated onStart is called on the base class first, and the return value comes
        // from the base onStartCommand, so the default start mode applies.
        super.onStart(intent, startId);
        Log.e("onStartCommand:- ", "onStartCommand Called");

        try {
            // Register receiver for incoming and outgoing call broadcasts.
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction(INCOMING_CALL_ACTION);
            intentfilter.addAction(OUTGOING_CALL_ACTION);
            // onCreate registered the receiver already; it is unregistered first so that it holds
            // one filter and each broadcast reaches it once.
            unregisterReceiver(myCallStateReceiver);
            registerReceiver(myCallStateReceiver, intentfilter, null, mHandler);
            Log.e("onStartCommand:- ", "registered Call Receiver");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error on Registering Receiver / Phone State Listener:- ", "Call Receiver / Phone State Listener not Registered");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        // Prepares a looper for whatever thread calls run; Looper.prepare throws if that thread
        // already has one.
        Looper.myLooper();
        Looper.prepare();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is unregistered before the listener is removed, so it is gone even if
            // the listener removal throws; any exception here is only logged.
            unregisterReceiver(myCallStateReceiver);
            Log.e("OnDestroy:- ", "Unregistered Receiver");
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            telephony = null;
            Log.e("OnDestroy:- ", "Phone State Listener Removed");
        } catch (Exception e) {
            Log.e("OnDestroy:- ", "Issue in OnDestroy: " + e.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only started.
        return null;
    }

    /**
     * Only logs each state change it gets; it keeps the context it is given but never reads it.
     */
    class MyPhoneStateListener extends PhoneStateListener {

        private Context context;

        MyPhoneStateListener(Context aContext) {
            this.context = aContext;
        }

        @Override
        public void onCallStateChanged(int stateFlag, String incomingNumber) {

            Log.e("On Call State Changed- ", "" + stateFlag);
        }
    }

    /**
     * The incoming-call counterpart of strNotes, cleared on each phone-state broadcast.
     */
    private String StrNotes2 = "";

}
