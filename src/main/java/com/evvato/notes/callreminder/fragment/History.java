/*
 * Shows the saved call reminder history from the call_reminder_history table as a list, and lets
 * the user dial or text each contact, re-schedule an entry, or delete it. onCreateView opens the
 * shared database adapter in ConstantData if needed, reads every history row into ReminderData
 * objects, and gives them to the inner RecyclerView adapter. onStart reads the "color_id"
 * preference into the static color_Id, which the row action dialog later uses to tint its icons.
 * Tapping a row opens an action dialog. Its edit choice starts AddReminderFragment with the row's
 * values and a reset flag, and its delete choice removes the row from both the table and the list.
 */
package com.evvato.notes.callreminder.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.ReminderData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.InAppBilling.AppPurchase;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.utils.AppAdmob;

import java.util.ArrayList;
import java.util.List;

public class History extends Fragment {



    /**
     * Set in onAttach from the parent fragment; the cast throws ClassCastException if the parent
     * is some other fragment type, and holds null when there is no parent fragment.
     */
    private MainFragment mainFragment;
    /**
     * Null until onCreateView runs, which is why onResume checks it before refreshing.
     */
    public RecyclerView.Adapter mAdapter;
    /**
     * Holds the most recent row action dialog; each row tap replaces it, and the edit and delete
     * listeners dismiss whichever dialog is current.
     */
    private Dialog dialog;
    /**
     * Static, so one value is shared by every History instance; onStart writes it and
     * ViewHolder.onClick reads it as a colour resource id.
     */
    public static int color_Id;

    @Override
    public void onAttach(Context context) {
        mainFragment = (MainFragment) getParentFragment();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_reminder, container, false);

        final TextView txt_empty = (TextView) view.findViewById(R.id.txt_empty_detail);

        // Opens the shared adapter lazily; removeAt repeats the same check so deletion works even
        // if the static was cleared after the list loaded.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
            ConstantData.dbAdapter.open();
        }

        // No ORDER BY, so rows appear in whatever order the database returns them.
        Cursor c = ConstantData.dbAdapter.execQuery("SELECT * from call_reminder_history", null);

        ReminderData reminderData;
        String reminderName,reminderNumber,reminderDate,reminderTime;
        int reminderType,reminderId;
        ArrayList<ReminderData> reminderDatas_History = new ArrayList<ReminderData>();
        // A null cursor leaves the list empty, so the empty message is shown below.
        if (c != null){

            if(c.getCount() > 0) {
                // The cursor starts before the first row, so moveToNext visits every row and
                // returns false after the last.
                while (c.moveToNext()) {
                    reminderData = new ReminderData();

                    // Columns are looked up by name, so the table's column order does not matter.
                    reminderName = c.getString(c.getColumnIndex("reminder_name_history"));
                    reminderNumber = c.getString(c.getColumnIndex("reminder_number_history"));
                    reminderDate = c.getString(c.getColumnIndex("date_history"));
                    reminderTime = c.getString(c.getColumnIndex("time_history"));
                    reminderType = c.getInt(c.getColumnIndex("reminderType_history"));
                    reminderId = c.getInt(c.getColumnIndex("_history_id"));

                    reminderData.setName(reminderName);
                    reminderData.setNumber(reminderNumber);
                    reminderData.setDate(reminderDate);
                    reminderData.setTime(reminderTime);
                    reminderData.setReminderType(reminderType);
                    reminderData.setId(reminderId);
                    reminderDatas_History.add(reminderData);
                }
            }
            // The values are already copied into ReminderData objects, so the cursor can be closed
            // before the list is shown.
            c.close();
        }

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.call_reminder_recycler_view);
        mRecyclerView.setHasFixedSize(true);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter keeps its own copy of this list, so later deletions change only the
        // adapter's copy.
        mAdapter = new CallReminder_Adapter(reminderDatas_History);
        mRecyclerView.setAdapter(mAdapter);

        // Checked on the freshly read list, so the message reflects the table at creation time
        // only; deletions made later do not bring it back.
        if (reminderDatas_History.size() == 0) {
            txt_empty.setVisibility(View.VISIBLE);
            txt_empty.setText(getString(R.string.no_history_data_available));
        } else {
            txt_empty.setVisibility(View.GONE);
        }

        // Show the in-app purchase sheet when no interstitial ad is due
        if (!AppAdmob.Companion.checkInterstitialAdTimer(getActivity(), (AppCompatActivity) getActivity())){
            AppPurchase.Companion.checkInAppPurchaseBottomFragment((AppCompatActivity) getActivity());
        }


        return view;
    }

    @Override
    public void onStart() {

        try {

            String colorId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("color_id", null);
            Log.e("ColorID_VAlue","" + colorId);
            // Default applied before the switch, so a missing preference or an unmatched string
            // such as "Ninth" keeps colorPrimaryDark, while "reset" selects background_button.
            color_Id = R.color.colorPrimaryDark;
            if (colorId!=null) {
                switch (colorId) {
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
                    // The stored preference must match this spelling exactly for the eighth colour
                    // to apply.
                    case "Eightth":
                        color_Id = R.color.color_eightth;

                        break;
                    case "reset":
                        color_Id = R.color.background_button;

                        break;

                }
            }


        } catch (Exception e){

            // On failure color_Id keeps whatever value it was given before the exception.
            Log.e("MainActivity : ","" + e);
        }

        super.onStart();
    }

    @Override
    public void onResume() {
        // Only rebinds the adapter's existing list and does not query the table again, so rows
        // added elsewhere appear only once the view is recreated.
        if (mAdapter !=null){
            mAdapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    public class CallReminder_Adapter extends RecyclerView.Adapter<CallReminder_Adapter.ViewHolder> {
        private final ArrayList<ReminderData> mCallReminder;

        public CallReminder_Adapter(List<ReminderData> CallReminder) {
            // Copies the given list so removals here do not touch the caller's list.
            mCallReminder = new ArrayList<ReminderData>(CallReminder);
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_view_row_reminder, parent, false);

            return new ViewHolder(view);
        }


        /**
         * Deletes by the entry's database id, not by position. Position 2 holding id 17 issues
         * "delete ... where _history_id=17" and then drops index 2 from the list.
         */
        public void removeAt(int position) {

            if (ConstantData.dbAdapter == null) {
                ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
                ConstantData.dbAdapter.open();
            }

            // Delete database row
            try {

                // An out-of-range position throws here and is caught below, so neither the table
                // nor the list changes.
                String delete_table_row = "delete from call_reminder_history where _history_id=" + mCallReminder.get(position).getId();
                ConstantData.dbAdapter.execSQL(delete_table_row);
                // Removed from the list only after execSQL returns, so a failed delete leaves the
                // list matching the table.
                mCallReminder.remove(position);
                // Rebinds every row, which matters because each bound click listener captured its
                // position at bind time.
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("Delete Table Row: ", "" + e);
            }

        }


        @Override
        public void onBindViewHolder( ViewHolder holder, final int position) {

            try {

                holder.txtName.setText(mCallReminder.get(position).getName());
                holder.txtNumber.setText(mCallReminder.get(position).getNumber());
                holder.txtdate.setText(mCallReminder.get(position).getDate());
                holder.txttime.setText(mCallReminder.get(position).getTime());
                holder.type = mCallReminder.get(position).getReminderType();

                holder.call_or_sms.setOnClickListener(v -> {

                    final Dialog dialog_contact = new Dialog(getActivity());
                    dialog_contact.setContentView(R.layout.dialog_contact);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    // Full screen width with wrap-content height; the computed height is not used.
                    dialog_contact.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout call = (LinearLayout) dialog_contact.findViewById(R.id.linearCall);
                    LinearLayout sms = (LinearLayout) dialog_contact.findViewById(R.id.linearSMS);

                    TextView dialog_title_call = (TextView) dialog_contact.findViewById(R.id.dialog_title_call);
                    dialog_title_call.setText(mCallReminder.get(position).getName());

                    call.setOnClickListener(v1 -> {
                        dialog_contact.cancel();
                        Intent in = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. Uri.encode escapes the number, so "+1 555" becomes
                        // "%2B1%20555".
                        in.setData(Uri.parse("tel:" + Uri.encode(mCallReminder.get(position).getNumber())));
                        startActivity(in);
                    });

                    sms.setOnClickListener(v1 -> {
                        dialog_contact.cancel();

                        try {
                            // SENDTO with an smsto URI opens a messaging app addressed to the
                            // number. Failures such as no app being able to handle it are caught
                            // and logged.
                            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                            smsIntent.setData(Uri.parse("smsto:" + Uri.encode(mCallReminder.get(position).getNumber())));
                            startActivity(smsIntent);
                        } catch (Exception e) {
                            Log.e("Send SMS issue: ", "" + e);
                        }
                    });

                    dialog_contact.show();

                });
                // Type 1 shows the call icon; every other value, including the default 0, shows
                // the SMS icon.
                if (holder.type == 1) {
                    holder.imgtype.setImageResource(R.drawable.call_icon);

                } else {
                    holder.imgtype.setImageResource(R.drawable.sms_icon);
                }
            } catch (Exception e){
                Log.e("Exception : ",e.toString());
            }

        }



        @Override
        public int getItemCount() {
            return mCallReminder.size();
        }

        /**
         * The whole row view routes taps to onClick, which opens the edit/delete dialog, while
         * call_or_sms gets its own listener in onBindViewHolder for dial and SMS.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtNumber,txtName,txtdate,txttime;
            public LinearLayout call_or_sms;
            public ImageView imgtype;
            private int type = 0;

            public ViewHolder(View v) {
                super(v);
                call_or_sms = (LinearLayout) v.findViewById(R.id.call_or_sms);
                txtName = (TextView) v.findViewById(R.id.txtname_call_reminder);
                txtNumber = (TextView) v.findViewById(R.id.txtnumber_call_reminder);
                txtdate = (TextView) v.findViewById(R.id.txtdate_reminder);
                txttime = (TextView) v.findViewById(R.id.txttime_reminder);
                imgtype = (ImageView) v.findViewById(R.id.imgreminder);

                // Registers on the row's root view, so taps anywhere outside call_or_sms reach
                // onClick.
                v.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;

                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.call_reminder_onclick);

                ImageView img_edit_onclick = (ImageView) dialog.findViewById(R.id.edit);
                ImageView img_del_onclick = (ImageView) dialog.findViewById(R.id.delete);
                // Uses the colour chosen in onStart; if onStart never ran, color_Id is 0 and
                // getColor throws.
                img_edit_onclick.setColorFilter(getResources().getColor(color_Id));
                img_del_onclick.setColorFilter(getResources().getColor(color_Id));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                // Clears the dim flag so the list behind the dialog stays undimmed.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                TextView textView = (TextView) dialog.findViewById(R.id.txtreset);
                textView.setText("Reset");
                LinearLayout call_edit_onclick = (LinearLayout) dialog.findViewById(R.id.call_edit);
                call_edit_onclick.setOnClickListener(v1 -> {

                    // The position is read when edit is tapped, not when the dialog opened, so it
                    // follows any list changes in between.
                    int position = this.getPosition();
                    Intent i = new Intent(getActivity(), AddReminderFragment.class);
                    i.putExtra("id", mCallReminder.get(position).getId());
                    i.putExtra("name", mCallReminder.get(position).getName());
                    i.putExtra("number", mCallReminder.get(position).getNumber());
                    i.putExtra("date", mCallReminder.get(position).getDate());
                    i.putExtra("time", mCallReminder.get(position).getTime());
                    i.putExtra("type", mCallReminder.get(position).getReminderType());
                    // The reset flag tells AddReminderFragment the entry comes from history and is
                    // being re-scheduled.
                    i.putExtra("reset", true);

                    startActivity(i);
                    dialog.dismiss();

                });

                LinearLayout call_delete_onclick = (LinearLayout) dialog.findViewById(R.id.call_delete);

                call_delete_onclick.setOnClickListener(v12 -> {

                    // The position is read at tap time, so the correct entry is deleted even after
                    // earlier removals shifted rows.
                    int position = this.getPosition();
                    removeAt(position);
                    dialog.dismiss();
                });

                dialog.show();

            }

        }
    }

}
