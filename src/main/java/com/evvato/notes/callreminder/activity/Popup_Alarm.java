/*
 * Shows the alarm screen for a call or SMS reminder when it fires, reading the reminder's details
 * from the intent extras. Before any UI is shown, onCreate writes a history row on Android Q and
 * older, and deletes the reminder row when its reminder type is 0. It then holds a dim wake lock,
 * raises the music stream to maximum and loops a ringtone. The OK button, the Dismiss button, the
 * back key and a 60-second timer all go through clearData, which undoes that setup and finishes.
 * onResume tints the dialog and buttons from the "color_id" preference.
 */
package com.evvato.notes.callreminder.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.fragment.MainFragment;

import java.util.Timer;
import java.util.TimerTask;

public class Popup_Alarm extends Activity {

    /**
     * Kept as a field so both click listeners can read the reminder id again when they cancel its
     * notification.
     */
    private Bundle bundle;
    private Button btnOK, btnDismiss;
    private MediaPlayer mMediaPlayer;
    private AudioManager audioManager;
    /**
     * Music stream volume read just before it is forced to maximum, and written back in clearData.
     */
    private int userVolume;
    /**
     * Static, but only used inside the Android Q branch, where it is opened, used, closed and set
     * back to null within one onCreate call.
     */
    private static Call_Reminder_DBAdapter dbAdapter;
    private LinearLayout ll_dialog;
    private SharedPreferences prefs;
    private MainFragment mainFragment;
    /**
     * Timer that closes the popup by itself after 60 seconds; clearData cancels it.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Acquired in onCreate with no timeout, so it stays held until clearData releases it.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Named preference file holding the chosen ringtone, separate from the default preferences
     * that onResume reads for colors.
     */
    private SharedPreferences preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reminder);
        // Get Call Reminder data from the intent extras
        bundle = getIntent().getExtras();
        // Row _id of the reminder; the same extra is read again as the notification id when a
        // button cancels the notification.
        int id_value = bundle.getInt(MainActivity.ID);
        String name_value = bundle.getString(MainActivity.NAME);
        String number_value = bundle.getString(MainActivity.NUMBER);
        String date_value = bundle.getString(MainActivity.DATE);
        String time_value = bundle.getString(MainActivity.TIME);
        // Final so the OK listener can capture it; 1 selects the call icon, label and dial intent,
        // and any other value selects the SMS ones.
        final int type_id = bundle.getInt(MainActivity.SELECTED_TYPE);
        // When this is 0 the reminder row is deleted below once it fires; any other value leaves
        // the row in place.
        int reminderType = bundle.getInt(MainActivity.REMINDER_TYPE);

        // History is written only up to API level 29; on newer releases this whole block is
        // skipped.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Add data to history table
            if (dbAdapter == null) {
                dbAdapter = new Call_Reminder_DBAdapter(this);
                dbAdapter.open();
            }
            ContentValues cv = new ContentValues();
            cv.put("reminder_name_history", name_value);
            cv.put("reminder_number_history", number_value);
            cv.put("date_history", date_value);
            cv.put("time_history", time_value);
            cv.put("reminderType_history", type_id);

            // Only type ids 0 through 5 get a history row; for example, type_id 6 inserts nothing,
            // but the adapter is still closed and cleared.
            if (type_id == 0 || type_id == 1 || type_id == 2 || type_id == 3 || type_id == 4 || type_id == 5) {
                dbAdapter.insertTableData("call_reminder_history", cv);
            }

            dbAdapter.close();

            // Clearing the static reference makes the next popup open a new adapter rather than
            // reuse the closed one.
            dbAdapter = null;
        }


        // Shared adapter in ConstantData, opened here only if no other code has opened it yet, and
        // left open afterwards.
        if (ConstantData.dbAdapter == null) {
            // Create an open Adopter
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(this);
            ConstantData.dbAdapter.open();
        }


        if (reminderType == 0) {
            try {
                // Delete Row from Call Reminder Table
                String query = "delete from call_reminder where _id=" + id_value;

                ConstantData.dbAdapter.execSQL(query);
            } catch (Exception e) {
                Log.e("Delete Table Row: ", e + "");
            }
        }

        Log.e("popup data name", MainActivity.ID + "");
        Log.e("popup data number", MainActivity.NAME + "");
        Log.e("popup data date", MainActivity.NUMBER + "");
        Log.e("popup data time", MainActivity.DATE + "");
        Log.e("popup data type id", MainActivity.TIME + "");

        ll_dialog = findViewById(R.id.ll_Dialog);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // A screen-dim wake lock keeps the screen on, dimmed, while the alarm rings.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();
        preference = getSharedPreferences("CallReminder_SharedPreference", Context.MODE_PRIVATE);

        // Get Selected Ringtone Path from Shared Preference
        String ringtonePath = preference.getString("Selected_Ringtone", "ringtone");

        // Keep the user's volume, restored in clearData
        userVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Set Max Volume
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        try {
            if (ringtonePath != null) {
                // Get Ringtone and Play Ringtone
                mMediaPlayer = MediaPlayer.create(this, Uri.parse(ringtonePath));
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            } else {
                // Play default Ringtone
                mMediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            // Second attempt with the default notification sound; if this also fails, the popup
            // shows with no sound.
            try {
                Log.e("Error 1 ", e.toString());
                // Play default notification sound
                mMediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            } catch (Exception ex) {
                Log.e("Error 2 ", ex.toString());
            }
        }

        TextView txtName = findViewById(R.id.txtName_popup);
        TextView txtNumber = findViewById(R.id.txtNumber_popup);
        TextView txtDate = findViewById(R.id.txtdate_popup);
        TextView txtTime = findViewById(R.id.txttime_popup);
        ImageView imgType = findViewById(R.id.img_type);


        // Show Call Reminder data on view
        txtName.setText(name_value);
        txtNumber.setText(number_value);
        txtDate.setText(date_value);
        txtTime.setText(time_value);

        // The icon follows the same type_id rule as the OK button: 1 shows the call icon, anything
        // else the SMS icon.
        if (type_id == 1) {
            imgType.setImageResource(R.drawable.call_fab_icon);
        } else {
            imgType.setImageResource(R.drawable.sms_fab_icon);
        }

        // Click on btnDismiss to remove the alarm automatically
        btnDismiss = findViewById(R.id.btn_dissmiss_popup);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearData calls finish, but the rest of this listener still runs, so the
                // notification is cancelled and MainActivity is started afterwards.
                clearData();

                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Cancels the notification posted under the reminder's id, the same value as
                // id_value.
                manager.cancel(bundle.getInt(MainActivity.ID));

                Intent i = new Intent(Popup_Alarm.this, MainActivity.class);
                startActivity(i);
            }
        });
        // Click on btnOK to remove the alarm automatically
        btnOK = findViewById(R.id.btnok_popup);
        if (type_id == 1) {
            btnOK.setText(R.string.call);
        } else {
            btnOK.setText(R.string.sms);
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();

                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(bundle.getInt(MainActivity.ID));

                if (type_id == 1) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // CLEAR_TASK only takes effect together with NEW_TASK; both start the
                        // dialer as the root of a cleared task.
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Uri.encode escapes characters outside the unreserved set, so "+1 555"
                        // becomes "%2B1%20555" in the tel: URI.
                        callIntent.setData(Uri.parse("tel:" + Uri.encode(number_value)));
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        startActivity(callIntent);
                    } catch (Exception ex) {
                        Log.e("Send CAll issue: ", ex + "");
                    }
                } else {
                    try {
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                        smsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The smsto: scheme opens a messaging app's composer addressed to the
                        // number.
                        smsIntent.setData(Uri.parse("smsto:" + Uri.encode(number_value)));
                        startActivity(smsIntent);
                    } catch (Exception ex) {
                        Log.e("Send SMS issue: ", ex + "");
                    }
                }

                finish();
            }
        });

        if (timer != null) {
            timer.cancel();
        }

        // The task runs clearData on the UI thread, like the buttons, so the two never overlap.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> clearData());
            }
        };

        timer = new Timer();
        // 60000 ms is 60 s; after that the sound stops and the popup closes even if no button was
        // pressed.
        timer.schedule(timerTask, 60000);
    }

    @Override
    protected void onResume() {

        // Reads "color_id" from the default preferences; null and "reset" give the default colors,
        // and any other unlisted value leaves the colors set by the layout.
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
        String value = mSharedPreference.getString("color_id", null);
        Log.e("ColorID_VAlue", value + "");
        // Any exception while applying colors is swallowed, leaving the layout's own colors.
        try {
            if (value == null) {
                ll_dialog.setBackgroundColor(getResources().getColor(R.color.background));
                btnDismiss.setBackgroundColor(getResources().getColor(R.color.background_button));
                btnOK.setBackgroundColor(getResources().getColor(R.color.background_button));
            } else {
                switch (value) {
                    case "First":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_first_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_first));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_first));
                        break;
                    case "Second":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_second_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_second));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_second));
                        break;
                    case "Third":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_third_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_third));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_third));
                        break;
                    case "Fourth":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_fourth_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_fourth));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_fourth));
                        break;
                    case "Fifth":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_fifth_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_fifth));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_fifth));
                        break;
                    case "Sixth":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_sixth_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_sixth));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_sixth));
                        break;
                    case "Seventh":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_seventh_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_seventh));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_seventh));
                        break;
                    case "Eightth":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.color_eightth_back));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.color_eightth));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.color_eightth));
                        break;
                    case "reset":
                        ll_dialog.setBackgroundColor(getResources().getColor(R.color.background));
                        btnDismiss.setBackgroundColor(getResources().getColor(R.color.background_button));
                        btnOK.setBackgroundColor(getResources().getColor(R.color.background_button));
                        break;
                }
            }

        } catch (Exception e) {

        }


        super.onResume();
    }

    /**
     * Reached from the buttons, the back key and the timer, so each step tolerates a repeated
     * call: the wake lock is checked first, the player is nulled after release, and timer cancel
     * can repeat.
     */
    private void clearData() {

        // A timer run already posted may follow a button press, after the lock was released.
        if (mWakeLock.isHeld()) {
            // Releasing a wake lock that is no longer held throws, hence the isHeld check.
            mWakeLock.release();
        }
        // Stop Ringtone
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // release frees the player's resources; setting the field to null keeps a later call
            // from touching the released player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // Restore the stream volume
        if (audioManager != null) {
            // Writes back the volume captured in onCreate, again with flag 0 so no volume UI
            // appears.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, userVolume, 0);
        }

        if (timer != null) {
            // Stops a pending auto-dismiss; when the timer itself triggered this call, its task
            // has already run.
            timer.cancel();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; clearData then stops the sound, restores the volume and
        // cancels the timer.
        super.onBackPressed();
        clearData();
    }
}
