/*
 * Shows the stored call reminders as a list sorted by date and time, and lets the user dial, text,
 * edit or delete each one. onCreateView reads every row of the call_reminder table into
 * ReminderData objects, sorts them through sortReminderDatas and hands the result to the inner
 * adapter, which keeps its own copy. onStart writes a tint resource into the static color_Id field
 * from a saved preference, and the adapter reads that field when it binds rows and builds dialogs.
 * A delete cancels the reminder's alarm, removes its database row, then drops it from the
 * adapter's copy and shows the empty label when nothing is left. The class also has static helpers
 * that copy a file and turn a string into a hex MD5 digest.
 */
package com.evvato.notes.callreminder.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.AlarmReceiver_old;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.ReminderData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.fragment.AddReminderFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Call_Reminder extends Fragment {
    private RecyclerView mRecyclerView;
    public RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView txt_empty_detail;
    private ActionBar actionbar;
    private ReminderData reminderData;
    private ArrayList<ReminderData> reminderDatas;
    /**
     * After a successful sort this is the same list object as reminderDatas, because
     * sortReminderDatas sorts in place and returns its argument.
     */
    private ArrayList<ReminderData> datewiseSortedreminderDatas;
    private Cursor cursor;
    private Dialog dialog;
    public TextView edit_dialog_title;
    /**
     * Static, so every instance and the adapter's bind code share one tint; it is written only in
     * onStart.
     */
    public static int color_Id;
    private boolean isReminder = false;
    private static final String LOG_TAG = "InterstitialSample";

    public void onCreate(@Nullable Bundle savedInstanceState) {

        Log.e("CallReminder:", "OnCreate()");

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("Range")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.call_reminder, container, false);

        txt_empty_detail = v.findViewById(R.id.txt_empty_detail);

        actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionbar.setTitle(R.string.app_name);

        // The adapter lives in a static field of ConstantData, so it is created and opened only
        // the first time any caller finds it null, and is then reused.
        if (ConstantData.dbAdapter == null) {

            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
            ConstantData.dbAdapter.open();
        }

        // Reads every column of every row; the columns are then looked up by name, so column order
        // in the table does not matter.
        cursor = ConstantData.dbAdapter.execQuery("SELECT * from call_reminder", null);

        reminderDatas = new ArrayList<>();

        if (cursor != null) {

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    reminderData = new ReminderData();
                    reminderData.setName(cursor.getString(cursor.getColumnIndex("reminder_name")));
                    reminderData.setNumber(cursor.getString(cursor.getColumnIndex("reminder_number")));
                    reminderData.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    reminderData.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    reminderData.setReminderType(cursor.getInt(cursor.getColumnIndex("reminderType")));
                    reminderData.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    reminderData.setRepeatreminderType(cursor.getInt(cursor.getColumnIndex("repeatreminderType")));
                    reminderData.setDays(cursor.getString(cursor.getColumnIndex("days")));

                    // Date and time are joined with no separator into the exact form the sort
                    // comparator parses, for example "31-12-2023" and "09:05" become
                    // "31-12-202309:05".
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    String time = cursor.getString(cursor.getColumnIndex("time"));
                    String DateAndTime = date + time;
                    reminderData.setDateAndTime(DateAndTime);
                    reminderDatas.add(reminderData);
                }
            }

            // The cursor is closed once the rows are copied, and the field is cleared so no later
            // code can touch a closed cursor.
            cursor.close();
            cursor = null;
        }

        mRecyclerView = v.findViewById(R.id.call_reminder_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);

        datewiseSortedreminderDatas = new ArrayList<>();
        // If the sort throws, the assignment never runs, so this variable keeps the empty list
        // made just above and the adapter gets no rows.
        try {
            datewiseSortedreminderDatas = sortReminderDatas(reminderDatas);
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("Exception@@@@", e.toString());
        }
        mAdapter = new CallReminder_Adapter(datewiseSortedreminderDatas);
        mRecyclerView.setAdapter(mAdapter);

        // The empty label is chosen from the count of rows read, not from the sorted list given to
        // the adapter.
        if (reminderDatas.size() == 0) {
            txt_empty_detail.setVisibility(View.VISIBLE);
            txt_empty_detail.setText(getString(R.string.no_call_reminder_available));
        } else {
            txt_empty_detail.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Sorts the given list in place, earliest date and time first, and returns that same list.
     */
    private ArrayList<ReminderData> sortReminderDatas(ArrayList<ReminderData> reminderDatas) {

        Collections.sort(reminderDatas, new Comparator<ReminderData>() {
            // The pattern reads the joined date and time, e.g. "05-03-202410:30"; the year takes
            // exactly four digits because the hour follows it.
            DateFormat f = new SimpleDateFormat("dd-MM-yyyyHH:mm");

            // Both strings are parsed again on every comparison; a string that does not fit the
            // pattern turns into an unchecked exception that ends the whole sort.
            @Override
            public int compare(ReminderData o1, ReminderData o2) {
                try {
                    return f.parse(o1.getDateAndTime()).compareTo(f.parse(o2.getDateAndTime()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });

        return reminderDatas;
    }


    @Override
    public void onStart() {

        try {
            // Retrieve value from sharedPreferences color_id.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Null when the key was never saved, which skips the switch and keeps the default
            // tint.
            String strColor_id = settings.getString("color_id", null);
            Log.e("ColorID_VAlue", "" + strColor_id);
            // The default is set before the switch, so a missing key or a value with no matching
            // case gives colorPrimaryDark, while for example "Third" gives color_third.
            color_Id = R.color.colorPrimaryDark;
            if (strColor_id != null) {

                switch (strColor_id) {

                    case "First":
                        color_Id = R.color.color_first;
                        break;

                    case "Second":
                        color_Id = R.color.color_second;
                        break;

                    case "Third":
                        color_Id = R.color.color_third;
                        break;

                    case "Fourth":
                        color_Id = R.color.color_fourth;
                        break;

                    case "Fifth":
                        color_Id = R.color.color_fifth;
                        break;

                    case "Sixth":
                        color_Id = R.color.color_sixth;
                        break;
                    case "Seventh":
                        color_Id = R.color.color_seventh;
                        break;

                    case "Eightth":
                        color_Id = R.color.color_eightth;
                        break;

                    case "reset":
                        color_Id = R.color.background_button;
                        break;

                }
            }

        } catch (Exception e) {
            // Any failure while reading the preference is only logged, and color_Id keeps whatever
            // value it had when the failure occurred.
            Log.e("Main Activity : onStart() ", "" + e.toString());
        }

        super.onStart();

    }

    public void onResume() {

        isReminder = false;
        if (mAdapter != null) {
            // Rebinding every visible row applies a tint changed in onStart; it does not reload
            // the database, so rows added elsewhere appear only after onCreateView runs again.
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @SuppressLint("LongLogTag")
    public static void copy(File src, File dst) {

        // Both streams are closed by try-with-resources even when a read or write fails; the
        // destination file is created or overwritten.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, so the loop copies chunks of up to 1024 bytes
            // until the source is used up.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (Exception ex) {

            // Failures are only logged, so the caller cannot tell a failed copy from a good one.
            Log.e("copy Database File: ", ex.toString());
        }
    }

    /**
     * Maps codes 0 to 3 to a short text; any other code returns the empty string.
     */
    private String getErrorReason(int errorCode) {

        String errorReason = "";

        switch (errorCode) {
            case 0:
                errorReason = "Internal error";
                break;
            case 1:
                errorReason = "Invalid request";
                break;
            case 2:
                errorReason = "Network Error";
                break;
            case 3:
                errorReason = "No fill";
                break;
        }

        return errorReason;
    }

    public final static String md5(final String s) {

        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {

                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 gives "ff"
                // rather than a negative value.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single hex digits, so byte 10 gives "0a"; a 16-byte digest thus always
                // becomes 32 hex characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (Exception e) {

            Log.e("md5 Exception: ", e.toString());
        }
        // Reached only when hashing throws, for example on a null argument, and yields the empty
        // string.
        return "";
    }

    /**
     * Binds each ReminderData to a card row and handles the row's call, message, edit and delete
     * actions.
     */
    public class CallReminder_Adapter extends RecyclerView.Adapter<CallReminder_Adapter.ViewHolder> {
        private ArrayList<ReminderData> mCallReminder;

        public CallReminder_Adapter(List<ReminderData> reminderDetails) {

            // Copies the list, so removeAt changes only this copy and the fragment's own lists
            // keep the deleted reminder.
            mCallReminder = new ArrayList<ReminderData>(reminderDetails);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_row_reminder, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            try {

                // The listeners made below capture the position from bind time; removeAt calls
                // notifyDataSetChanged, which rebinds the visible rows so the captured positions
                // follow the shorter list.
                holder.txtName.setText(mCallReminder.get(position).getName());
                holder.txtNumber.setText(mCallReminder.get(position).getNumber());
                holder.txtdate.setText(mCallReminder.get(position).getDate());
                holder.txttime.setText(mCallReminder.get(position).getTime());
                holder.type = mCallReminder.get(position).getReminderType();
                holder.repeat = mCallReminder.get(position).getRepeatreminderType();
                // Uses the shared static tint that onStart sets from the preference.
                holder.imgrepeat.setColorFilter(getResources().getColor(color_Id));

                holder.call_or_sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.setContentView(R.layout.dialog_contact);

                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        int height = metrics.heightPixels;
                        int width = metrics.widthPixels;

                        // Makes the call-or-message dialog as wide as the screen and as tall as
                        // its content.
                        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                        //adding button click event
                        LinearLayout call = dialog.findViewById(R.id.linearCall);
                        LinearLayout sms = dialog.findViewById(R.id.linearSMS);
                        TextView titletextView = dialog.findViewById(R.id.dialog_title_call);
                        titletextView.setText(mCallReminder.get(position).getName());

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.cancel();
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                // Uri.encode escapes characters such as '#' and '+' in the stored
                                // number; ACTION_DIAL opens the dialer with the number filled in
                                // and does not place the call.
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(mCallReminder.get(position).getNumber())));
                                startActivity(callIntent);
                            }
                        });
                        sms.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.cancel();
                                try {
                                    // ACTION_SENDTO with an smsto URI opens a messaging app
                                    // addressed to the number; if starting it throws, the error is
                                    // only logged.
                                    Intent callIntent = new Intent(Intent.ACTION_SENDTO);
                                    callIntent.setData(Uri.parse("smsto:" + Uri.encode(mCallReminder.get(position).getNumber())));
                                    startActivity(callIntent);
                                } catch (Exception e) {

                                    Log.e("Send SMS issue: ", "" + e.toString());

                                }
                            }
                        });
                        dialog.show();

                    }
                });

                // Type 1 shows the call icon and every other value shows the message icon.
                if (holder.type == 1) {
                    holder.imgtype.setImageResource(R.drawable.call_icon);
                } else {
                    holder.imgtype.setImageResource(R.drawable.sms_icon);
                }

                Log.e("repeat???:", "" + holder.repeat);
                // Recycled holders may still carry the weekday text of an earlier row
                holder.dayvalue = "";
                // Repeat code 0 hides the repeat line, 1 to 4 give a fixed word and 5 lists the
                // chosen weekdays.
                if (holder.repeat == 0) {
                    holder.llrepeatlayout.setVisibility(View.GONE);
                } else {
                    holder.llrepeatlayout.setVisibility(View.VISIBLE);
                    if (holder.repeat == 1) {
                        holder.strrpeat = "Daily";
                    } else if (holder.repeat == 2) {
                        holder.strrpeat = "Weekly";
                    } else if (holder.repeat == 3) {
                        holder.strrpeat = "Monthly";
                    } else if (holder.repeat == 4) {
                        holder.strrpeat = "Yearly";
                    } else if (holder.repeat == 5) {
                        holder.strrpeat = "Week Days : ";
                        holder.strDays = mCallReminder.get(position).getDays();
                        holder.dayvalue = "";
                        // The days string holds one digit per weekday; position 0 to 6 map to the
                        // letters S M T W T F S, and a 1 marks the day as chosen.
                        holder.charArray = holder.strDays.toCharArray();
                        for (int i = 0; i < holder.charArray.length; i++) {
                            // For example "0100010" marks positions 1 and 5, so dayvalue becomes "
                            // M F"; a non-digit or an eighth character throws, the catch below
                            // logs it and the repeat text is not set.
                            int day = Integer.parseInt("" + holder.charArray[i]);
                            holder.days[i] = day == 1;
                            if (holder.days[i]) {
                                // Position 0 assigns rather than appends because it is always the
                                // first letter added.
                                if (i == 0) {
                                    holder.dayvalue = "S";
                                }
                                if (i == 1) {
                                    holder.dayvalue = holder.dayvalue + " M";
                                }
                                if (i == 2) {
                                    holder.dayvalue = holder.dayvalue + " T";
                                }
                                if (i == 3) {
                                    holder.dayvalue = holder.dayvalue + " W";
                                }
                                if (i == 4) {
                                    holder.dayvalue = holder.dayvalue + " T";
                                }
                                if (i == 5) {
                                    holder.dayvalue = holder.dayvalue + " F";
                                }
                                if (i == 6) {
                                    holder.dayvalue = holder.dayvalue + " S";
                                }
                            }
                        }
                    }
                }
                holder.txtrepeat.setText(holder.strrpeat + " " + holder.dayvalue);
            } catch (Exception e) {
                Log.e("Exception : ", e.toString());
            }
        }

        @Override
        public int getItemCount() {
            return mCallReminder.size();
        }

        /**
         * Deletes the reminder at the given adapter position in three steps: cancel its alarm,
         * delete its row, then update the list and the empty label.
         */
        public void removeAt(int position) {

            // The shared database adapter is opened here too, because this can run on a path where
            // it was never created.
            if (ConstantData.dbAdapter == null) {

                ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
                ConstantData.dbAdapter.open();
            }

            try {

                Bundle bundle = new Bundle();
                bundle.putInt(MainActivity.ID, mCallReminder.get(position).getId());

                Intent myIntent = new Intent(getActivity(), AlarmReceiver_old.class);
                myIntent.putExtras(bundle);

                // The reminder id is the request code, so each reminder has its own PendingIntent;
                // FLAG_CANCEL_CURRENT drops any existing PendingIntent that matches this request
                // code and intent before making this one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), mCallReminder.get(position).getId(), myIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);

                // The id comes from the stored reminder as an int and is joined straight into the
                // statement.
                String sql = "delete from " + "call_reminder" + " where " + "_id" + "=" + mCallReminder.get(position).getId();
                // If any earlier step throws, the catch logs it and the steps after it are
                // skipped, so the row stays in the database and in the list.
                ConstantData.dbAdapter.execSQL(sql);

                // remove(int) removes by index, not by value.
                mCallReminder.remove(position);
                notifyDataSetChanged();
                // The empty label is only ever shown here, after the last row goes; it is never
                // hidden in this method.
                if (mCallReminder.isEmpty()) {
                    txt_empty_detail.setVisibility(View.VISIBLE);
                    txt_empty_detail.setText(getString(R.string.no_call_reminder_available));
                }
            } catch (Exception e) {

                Log.e("Delete Table Row: ", "" + e.toString());
            }
        }

        /**
         * Holds the row views plus scratch fields that the bind code fills again for every row
         * that reuses this holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView txtName;
            public TextView txtNumber;
            public ImageView imgtype;
            public ImageView imgrepeat;
            public TextView txtdate;
            public TextView txttime;
            public LinearLayout call_or_sms;
            int day;
            String strDays;
            char[] charArray;
            private LinearLayout llrepeatlayout;
            private String strrpeat;
            String dayvalue = "";
            /**
             * One flag per weekday; each bind overwrites only as many entries as the days string
             * has characters.
             */
            boolean[] days = {false, false, false, false, false, false, false};
            private int type = 0;
            private int repeat;
            private TextView txtrepeat;

            public ViewHolder(View v) {
                super(v);
                call_or_sms = v.findViewById(R.id.call_or_sms);
                txtName = v.findViewById(R.id.txtname_call_reminder);
                txtNumber = v.findViewById(R.id.txtnumber_call_reminder);
                txtdate = v.findViewById(R.id.txtdate_reminder);
                txttime = v.findViewById(R.id.txttime_reminder);
                imgtype = v.findViewById(R.id.imgreminder);
                imgrepeat = v.findViewById(R.id.imgrepeat);
                llrepeatlayout = v.findViewById(R.id.llrepeatalarm);
                txtrepeat = v.findViewById(R.id.txtSpinnerText);
                // A tap anywhere on the row opens the edit and delete dialog.
                v.setOnClickListener(this);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                // The dialog is kept in the fragment's field, and the two listeners below dismiss
                // whatever dialog that field holds when they run.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.call_reminder_onclick);

                ImageView edit = dialog.findViewById(R.id.edit);
                ImageView delete = dialog.findViewById(R.id.delete);

                // The edit and delete icons use the same shared tint as the repeat icon.
                edit.setColorFilter(getResources().getColor(color_Id));
                delete.setColorFilter(getResources().getColor(color_Id));
                //remove dailog dim
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                LinearLayout ll_edit = dialog.findViewById(R.id.call_edit);
                ll_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read when the user taps, not captured at bind time, so
                        // it follows earlier deletions.
                        int pos = getPosition();
                        // Every stored field of the reminder goes along as an extra, with edit set
                        // to true, so the started screen receives the existing id and values.
                        Intent intent = new Intent(getActivity(), AddReminderFragment.class);
                        intent.putExtra("id", (mCallReminder.get(pos).getId()));
                        intent.putExtra("name", (mCallReminder.get(pos).getName()));
                        intent.putExtra("number", (mCallReminder.get(pos).getNumber()));
                        intent.putExtra("date", (mCallReminder.get(pos).getDate()));
                        intent.putExtra("time", (mCallReminder.get(pos).getTime()));
                        intent.putExtra("type", (mCallReminder.get(pos).getReminderType()));
                        intent.putExtra("repeatreminderType", (mCallReminder.get(pos).getRepeatreminderType()));
                        intent.putExtra("days", (mCallReminder.get(pos).getDays()));
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                //to delete items
                LinearLayout ll_dlt = dialog.findViewById(R.id.call_delete);
                ll_dlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletion runs before the dialog closes; removeAt also updates the list
                        // and the empty label.
                        int pos = getPosition();
                        removeAt(pos);
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        }
    }
}
