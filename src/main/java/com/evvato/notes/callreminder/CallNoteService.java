/*
 * Watches for outgoing-call and incoming-ringing broadcasts and shows the notes saved for the
 * other party's number in CallNote_Dialog. For each call, the number is reduced with
 * libphonenumber to its national digits, and the call_notes table is queried with that form or
 * with the raw number. The matching notes are joined into one string, and after a 700 ms delay a
 * background thread starts the dialog with them. The receiver is registered in onCreate,
 * registered again in onStartCommand and unregistered in onDestroy. Numbers, parse results and
 * note text are kept in instance fields between broadcasts, and the database adapter is shared
 * through ConstantData.
 */
package com.evvato.notes.callreminder;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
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

/**
 * This class checks for Incoming and Outgoing call.
 */

public class CallNoteService extends Service implements Runnable {

	private TelephonyManager telephony;
	private static MyPhoneStateListener phoneListener;
	private String phone_number;
	private String in_number;
	private int callTime = 0;

	/**
	 * Set true when a ringing broadcast arrives and false after an outgoing one; it is static, so
	 * every instance of the service shares it.
	 */
	private static boolean isIncoming;
	private String incomming_number;
	private String out_number;
	private String sql;
	private String INCOMING_CALL_ACTION = "android.intent.action.PHONE_STATE";
	private String OUTGOING_CALL_ACTION = "android.intent.action.NEW_OUTGOING_CALL";
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the service, and
	 * passing it to registerReceiver makes onReceive run on that looper.
	 */
	private final Handler mHandler = new Handler();
	private static boolean recording = false;

	/**
	 * Holds the last parsed number and is overwritten by each call broadcast.
	 */
	private Phonenumber.PhoneNumber numberProto;

	/**
	 * strNotes collects notes for outgoing calls and StrNotes2 collects notes for incoming ones.
	 */
	private String strNotes = "";
	private String StrNotes2 = "";

	@Override
	public void onCreate() {
		super.onCreate();

		try {

			// One filter carries both actions, so a single receiver handles both call directions
			// and tells them apart by action.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(INCOMING_CALL_ACTION);
			intentFilter.addAction(OUTGOING_CALL_ACTION);
			registerReceiver(myCallStateReceiver, intentFilter, null, mHandler);
			Log.e("onCreate:- ", "registered Call Receiver");

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error on Registering Receiver / Phone State Listener:- ",
					"Call Receiver / Phone State Listener not Registered");
		}

	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStart(intent, startId);

		Log.e("onStartCommand:- ", "onStartCommand Called");

		try {

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(INCOMING_CALL_ACTION);
			intentFilter.addAction(OUTGOING_CALL_ACTION);
			// onCreate registered the receiver already; it is unregistered first so that it holds
			// one filter and each broadcast reaches it once.
			unregisterReceiver(myCallStateReceiver);
			registerReceiver(myCallStateReceiver, intentFilter, null, mHandler);
			Log.e("onStartCommand:- ", "registered Call Receiver");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error on Registering Receiver / Phone State Listener:- ",
					"Call Receiver / Phone State Listener not Registered");
		}

		// Returns the base Service result, so the restart behaviour is the platform default.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Only logs each reported call state and keeps the context it was built with.
	 */
	class MyPhoneStateListener extends PhoneStateListener {

		private Context context;

		MyPhoneStateListener(Context context) {
			this.context = context;
		}

		public void onCallStateChanged(int state, String incomingNumber) {

			Log.e("On Call State Changed- ", "" + state);
		}
	};

	private final BroadcastReceiver myCallStateReceiver = new BroadcastReceiver() {
		public void onReceive(final Context context, Intent intent) {

			String action = intent.getAction();

			Log.e("Action for Receiver:- ", "" + action);

			if (action
					.equalsIgnoreCase("android.intent.action.NEW_OUTGOING_CALL")) {
				// The dialed number as the broadcast supplies it, which may include a country
				// prefix, spaces or symbols.
				phone_number = intent
						.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

				// Reset first, so a failed or invalid parse leaves it empty and the query below
				// falls back to the raw number.
				out_number = "";

				PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
				try {
					// Parsing against the default locale's country lets numbers dialed without a
					// country prefix resolve. For example, a local form and a +prefixed form of
					// the same line both yield the same national digits.
					numberProto = phoneUtil.parse(phone_number, Locale
							.getDefault().getCountry());
					if (phoneUtil.isValidNumber(numberProto)) {
						Log.e("Country Code: ", ""
								+ numberProto.getCountryCode());
						Log.e("Country number: ", ""
								+ numberProto.getNationalNumber());
						// getNationalNumber is a long, so the string has digits only, with no
						// country code, separators or leading zeros.
						out_number = String.valueOf(numberProto.getNationalNumber());
						Log.e("out_number Number: ", "" + out_number);
					} else {
						Log.e("Invalid number format: ", "" + phone_number);
					}

				} catch (Exception e) {
					Log.e("Unable to parse phoneNumber ", "" + e.toString());
				}

				strNotes = "";

				Log.e("number substring: ", "" + phone_number);

				// The adapter is created and opened lazily, once, and then reused by later
				// broadcasts through the static ConstantData field.
				if (ConstantData.dbAdapter == null) {
					ConstantData.dbAdapter = new Call_Reminder_DBAdapter(
							context);
					ConstantData.dbAdapter.open();
				}

				// sqlEscapeString quotes the value and escapes its quotes, so the number is
				// compared as a string literal.
				if (!out_number.equalsIgnoreCase("")) {
					sql = "SELECT * from call_notes WHERE mobile_number="
							+ DatabaseUtils.sqlEscapeString(out_number);

				} else {
					sql = "SELECT * from call_notes WHERE mobile_number="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(phone_number));

				}

				Cursor cursor = ConstantData.dbAdapter.execQuery(sql, null);

				if (cursor != null) {

					if (cursor.getCount() > 0) {

						while (cursor.moveToNext()) {

							String note = cursor.getString(cursor
									.getColumnIndex("note"));
							String mobileNumber = cursor.getString(cursor
									.getColumnIndex("mobile_number"));

							Log.e("out_number Number: ", "" + out_number);


							// A row counts if its trimmed stored number equals either the raw or
							// the national form. Each match adds a newline and then the note, so
							// notes A and B give "\nA\nB".
							if (phone_number.equalsIgnoreCase(mobileNumber
									.trim())) {
								Log.e("Outgoing Number: ", "" + phone_number);
								Log.e("note Number: ", "" + mobileNumber);
								strNotes = strNotes + "\n" + note;
							} else {
								if (out_number.equalsIgnoreCase(mobileNumber
										.trim())) {
									strNotes = strNotes + "\n" + note;
								}

							}

						}
					}
					cursor.close();

				}

				// The dialog is launched only when at least one note matched.
				if (!TextUtils.isEmpty(strNotes)) {

					Thread thread = new Thread() {
						@Override
						public void run() {
							try {
								// The launch is inside finally, so an interrupted sleep still
								// opens the dialog.
								sleep(700);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} finally {
								Intent dialogIntent = new Intent(context,
										CallNote_Dialog.class);
								// Reads the strNotes field when the delay ends, not when the
								// thread is created.
								dialogIntent
										.putExtra("note", strNotes);
								dialogIntent
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// NEW_TASK is required because the receiver's context is not an
								// Activity.
								dialogIntent
										.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								dialogIntent
										.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								dialogIntent
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								context.startActivity(dialogIntent);

							}

						}
					};
					thread.start();
				}
				// Marks the most recent call as outgoing.
				isIncoming = false;
			} else {

				if (action
						.equalsIgnoreCase("android.intent.action.PHONE_STATE")) {

					String phone_state = intent
							.getStringExtra(TelephonyManager.EXTRA_STATE);
					// Cleared on every PHONE_STATE broadcast, including off-hook and idle ones,
					// before the state is checked.
					StrNotes2 = "";
					// Only the ringing state triggers a lookup. Off-hook is just logged, and idle
					// is ignored.
					if (phone_state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
						isIncoming = true;
						// "incoming_number" is the key of TelephonyManager.EXTRA_INCOMING_NUMBER.
						incomming_number = intent
								.getStringExtra("incoming_number"); 

						// Copied into phone_number, so the parsing and matching below mirror the
						// outgoing branch.
						phone_number = incomming_number;

						in_number = "";

						PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
						try {
							numberProto = phoneUtil.parse(phone_number, Locale
									.getDefault().getCountry());
							if (phoneUtil.isValidNumber(numberProto)) {
								Log.e("Country Code incomming: ", ""
										+ numberProto.getCountryCode());
								Log.e("Country number incomming: ", ""
										+ numberProto.getNationalNumber());
								in_number = String.valueOf(numberProto.getNationalNumber());
								Log.e("out_number Number: ", "" + in_number);
							} else {
								Log.e("Invalid number format: ", "" + phone_number);
							}

						} catch (Exception e) {
							Log.e("Unable to parse phoneNumber ", "" + e.toString());
						}

						if (ConstantData.dbAdapter == null) {
							ConstantData.dbAdapter = new Call_Reminder_DBAdapter(
									context);
							ConstantData.dbAdapter.open();
						}

						// Same choice as for outgoing calls: use the national form when parsing
						// succeeded, otherwise the raw incoming number.
						if (!in_number.equalsIgnoreCase("")) {
							sql = "SELECT * from call_notes WHERE mobile_number="
									+ DatabaseUtils.sqlEscapeString(in_number);

						} else {
							sql = "SELECT * from call_notes WHERE mobile_number="
									+ DatabaseUtils.sqlEscapeString(String.valueOf(phone_number));

						}

						Cursor cursor = ConstantData.dbAdapter.execQuery(sql, null);

						if (cursor != null) {

							if (cursor.getCount() > 0) {

								while (cursor.moveToNext()) {

									// The code column is only logged, not used for matching.
									String code = cursor.getString(cursor
											.getColumnIndex("code"));

									String note = cursor.getString(cursor
											.getColumnIndex("note"));
									String mobileNumber = cursor
											.getString(cursor
													.getColumnIndex("mobile_number"));

									// Raw and national forms are tested in that order, so a row
									// matching either one appends its note exactly once.
									if (phone_number
											.equalsIgnoreCase(mobileNumber
													.trim())) {
										Log.e("Outgoing Number: ", ""
												+ phone_number);
										Log.e("note Number: ", ""
												+ mobileNumber);
										StrNotes2 += "\n" + note;
									} else if (in_number
											.equalsIgnoreCase(mobileNumber
													.trim())) {
										StrNotes2 = StrNotes2 + "\n" + note;
									}

									Log.e("code and number ", code
											+ mobileNumber);

								}
							}
							cursor.close();

						}

						if (!TextUtils.isEmpty(StrNotes2)) {

							// The thread shows the notes of this broadcast, which a later one may
							// clear in StrNotes2 before the delay ends.
							final String notes = StrNotes2;
							Thread thread = new Thread() {
								@Override
								public void run() {
									try {
										sleep(700);
									} catch (InterruptedException e) {
										e.printStackTrace();
									} finally {
										Intent dialogIntent = new Intent(
												context, CallNote_Dialog.class);
										dialogIntent.putExtra(
												"note", notes);
										dialogIntent
												.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										dialogIntent
												.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										dialogIntent
												.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										dialogIntent
												.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
										context.startActivity(dialogIntent);

									}

								}
							};
							thread.start();
						}

						Log.e("Incoming Number: ", "" + incomming_number);
						Log.e("Intent Field: ", "" + intent);
					} else if (phone_state
							.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
						Log.e("call end in state offhook ", ""
								+ phone_state.toString());
					}

				}
			}
		}

	};

	/**
	 * Looper.prepare attaches a new Looper to the calling thread and throws if that thread already
	 * has one. The result of myLooper is discarded.
	 */
	@Override
	public void run() {
		Looper.myLooper();
		Looper.prepare();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Unregistering a receiver that is not registered throws IllegalArgumentException, which
		// is caught and logged here.
		try {
			unregisterReceiver(myCallStateReceiver);
			Log.e("OnDestroy:- ", "Unregistered Receiver");
			Log.e("OnDestroy:- ", "Phone State Listener Removed");
		} catch (Exception e) {
			Log.e("OnDestroy:- ", "Issue in OnDestroy: " + e.toString());
		}
	}

	/**
	 * Returns null, so the service can only be started and cannot be bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
