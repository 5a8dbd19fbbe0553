/*
 * Shows the stored call-reminder history as a scrolling list, and lets the user re-open or delete
 * an entry. When the view is created, it reads every row of call_reminder_history through the
 * shared ConstantData.dbAdapter, opening that adapter first if it is not set yet. It then hands
 * the resulting ReminderData list to the inner adapter. onStart maps a saved color choice to the
 * static color_Id, which the row dialog later uses to tint its edit and delete icons. Tapping a
 * row opens a dialog: its edit action sends that row's fields in an Intent, and its delete action
 * removes the row from both the table and the list.
 */
package com.evvato.notes.callreminder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.ReminderData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.Database.Call_Reminder_DatabaseHelper;
import com.evvato.notes.callreminder.fragment.AddReminderFragment;
import com.evvato.notes.callreminder.fragment.MainFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class History extends Fragment {
    private RecyclerView mRecyclerView;
    public RecyclerView.Adapter mAdapter;
    private ArrayList<ReminderData> mCallReminder;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<ReminderData> reminderDatas;
    private ReminderData reminderData;
    private Date date;
    /**
     * Public and static, so the value chosen by the latest onStart is what every row dialog reads;
     * it stays 0 until onStart has run once.
     */
    public static int color_Id;
    /**
     * Holds the most recently opened row dialog. The row click handler assigns it and onTouchEvent
     * reads it, so it is null until a row has been tapped.
     */
    private Dialog dialog;
    private Cursor cursor = null;
    private MainFragment mainFragment;
    private Call_Reminder_DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private boolean isReminder = false;
    private String deviceId_md5;
    private FragmentActivity myContext;

    private SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("dd-MM-yyyy");
    private int hour = 0;
    private int minute = 0;
    private int day = 0;
    private int month = 0;
    private int year = 0;

    private final int REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG = 12;

    @Override
    public void onAttach(Context context) {
        // The parent fragment is cast to MainFragment, so this fragment must be nested inside a
        // MainFragment or the cast throws ClassCastException; with no parent, null is stored.
        mainFragment = (MainFragment) getParentFragment();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.call_reminder, container, false);
        // Analytics setup failures are only logged, so the history list still loads.
        try {
            ConstantData.initialiseAnalytics(ConstantData.Google_Analytic_ID, getActivity());
            String str_name = this.getClass().getSimpleName();
            Log.e("str_name", str_name);
            ConstantData.AnalyticsView("HistoryFragment  view");

        } catch (Exception ex) {
            Log.e("AnalyticsView", ex.toString());
        }

        // The database adapter is a shared static field; it is created and opened here only when
        // it is still null, and removeAt repeats the same check.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
            ConstantData.dbAdapter.open();
        }

        // All history rows load at once. Columns are looked up by name, so each of the six names
        // below must match the call_reminder_history schema.
        cursor = ConstantData.dbAdapter.execQuery("SELECT * from call_reminder_history", null);
        reminderDatas = new ArrayList<>();
        // An empty result leaves reminderDatas empty. In either case the cursor is closed and the
        // field cleared, so no open cursor is kept between calls.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    reminderData = new ReminderData();
                    reminderData.setName(cursor.getString(cursor.getColumnIndex("reminder_name_history")));
                    reminderData.setNumber(cursor.getString(cursor.getColumnIndex("reminder_number_history")));
                    reminderData.setDate(cursor.getString(cursor.getColumnIndex("date_history")));
                    reminderData.setTime(cursor.getString(cursor.getColumnIndex("time_history")));
                    reminderData.setReminderType(cursor.getInt(cursor.getColumnIndex("reminderType_history")));
                    reminderData.setId(cursor.getInt(cursor.getColumnIndex("_history_id")));
                    reminderDatas.add(reminderData);
                }
            }
            cursor.close();
            cursor = null;
        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.call_reminder_recycler_view);
        // Tells RecyclerView that changes to the adapter's content do not change the size of the
        // RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter copies reminderDatas into its own list, so later deletions change only that
        // copy, not this field.
        mAdapter = new CallReminder_Adapter(reminderDatas);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // A missing key (null) or an unrecognised string leaves the default colorPrimaryDark;
            // for example "Third" selects color_third and "reset" selects background_button.
            String colorId = sharedPreferences.getString("color_id", null);
            Log.e("ColorID_VAlue", "" + colorId);
            color_Id = R.color.colorPrimaryDark;
            if (colorId != null) {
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

                    case "Eightth":
                        color_Id = R.color.color_eightth;
                        break;

                    case "reset":
                        color_Id = R.color.background_button;
                        break;
                }
            }

        } catch (Exception ex) {
            Log.e("MainActivity : ", "" + ex.toString());
        }
        super.onStart();
    }

    /**
     * Dismisses the row dialog when the event is a touch outside its window; it returns false in
     * every case, so the event is reported as not consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dialog.dismiss();
        }

        return false;
    }

    @Override
    public void onResume() {

        isReminder = false;

        // Rebinds rows from the adapter's current list when the fragment resumes, for example
        // after returning from the screen started by a row's edit action. The list is not re-read
        // from the database here, so table changes made elsewhere show only when the view is
        // recreated.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }


    /**
     * Binds the adapter's private copy of the reminders to card rows, and owns the per-row click
     * dialog and deletion.
     */
    public class CallReminder_Adapter extends RecyclerView.Adapter<CallReminder_Adapter.ViewHolder> {
        private ArrayList<ReminderData> mCallReminder;

        public CallReminder_Adapter(List<ReminderData> list) {
            mCallReminder = new ArrayList<>(list);
        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtName;
            public TextView txtNumber;
            public TextView txtdate;
            public TextView txttime;
            public ImageView imgtype;
            /**
             * Reminder type of the bound row, copied in onBindViewHolder; 1 selects the call icon
             * and any other value the SMS icon.
             */
            private int type = 0;

            public ViewHolder(View itemView) {
                super(itemView);
                txtName = (TextView) itemView.findViewById(R.id.txtname_call_reminder);
                txtNumber = (TextView) itemView.findViewById(R.id.txtnumber_call_reminder);
                txtdate = (TextView) itemView.findViewById(R.id.txtdate_reminder);
                txttime = (TextView) itemView.findViewById(R.id.txttime_reminder);
                imgtype = (ImageView) itemView.findViewById(R.id.imgreminder);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {


                DisplayMetrics displaymetrics = new DisplayMetrics();
                History.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;

                // A new untitled dialog is built on every tap and stored in the outer dialog
                // field, replacing any earlier reference.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.call_reminder_onclick);

                final ImageView edit = (ImageView) dialog.findViewById(R.id.edit);
                final ImageView delete = (ImageView) dialog.findViewById(R.id.delete);

                // Both icons are tinted with the color resource chosen in onStart.
                edit.setColorFilter(getResources().getColor(color_Id));
                delete.setColorFilter(getResources().getColor(color_Id));

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                // Clearing FLAG_DIM_BEHIND keeps the list behind the dialog from being darkened.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                TextView reset = (TextView) dialog.findViewById(R.id.txtreset);
                reset.setText("Reset");

                LinearLayout edit2 = (LinearLayout) dialog.findViewById(R.id.call_edit);

                edit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The position is read when the action is tapped, not when the dialog
                        // opened. It indexes mCallReminder, which stays aligned with adapter
                        // positions because removeAt removes from that same list.
                        int pos = ViewHolder.this.getPosition();
                        Intent intent = new Intent(getActivity(), AddReminderFragment.class);
                        intent.putExtra("id", mCallReminder.get(pos).getId());
                        intent.putExtra("name", mCallReminder.get(pos).getName());
                        intent.putExtra("number", mCallReminder.get(pos).getNumber());
                        intent.putExtra("date", mCallReminder.get(pos).getDate());
                        intent.putExtra("time", mCallReminder.get(pos).getTime());
                        intent.putExtra("type", mCallReminder.get(pos).getReminderType());
                        // The Intent carries all six row fields plus reset=true, and the dialog is
                        // dismissed right after startActivity is called.
                        intent.putExtra("reset", true);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });


                LinearLayout delete2 = (LinearLayout) dialog.findViewById(R.id.call_delete);
                delete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        int pos = ViewHolder.this.getPosition();
                        // Goes through removeAt, which runs the database delete first and removes
                        // the list item only if execSQL does not throw.
                        removeAt(pos);
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        }

        /**
         * Deletes the table row whose _history_id equals the id of the item at position, then
         * drops the item and redraws. For example, an item with id 7 gives "delete from
         * call_reminder_history where _history_id=7". If the lookup or the SQL throws, the
         * exception is logged and the list stays unchanged.
         */
        public void removeAt(int position) {

            if (ConstantData.dbAdapter == null) {
                ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
                ConstantData.dbAdapter.open();
            }

            try {
                String query;
                query = "delete from call_reminder_history where _history_id="
                        + mCallReminder.get(position).getId();

                ConstantData.dbAdapter.execSQL(query);
                mCallReminder.remove(position);
                // Rebinding every row shifts the items after the removed one down by one position,
                // keeping row positions in step with the list.
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("Delete Table Row: ", "" + e.toString());
            }

        }


        @Override
        public CallReminder_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_view_row_reminder, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CallReminder_Adapter.ViewHolder holder, int position) {

            try {
                holder.txtName.setText(mCallReminder.get(position).getName());
                holder.txtNumber.setText(mCallReminder.get(position).getNumber());
                holder.txtdate.setText(mCallReminder.get(position).getDate());
                holder.txttime.setText(mCallReminder.get(position).getTime());
                holder.type = mCallReminder.get(position).getReminderType();

                // Only type 1 gets the call icon; every other type falls through to the SMS icon.
                if (holder.type == 1) {
                    holder.imgtype.setBackgroundResource(R.drawable.call_icon);
                } else {
                    holder.imgtype.setBackgroundResource(R.drawable.sms_icon);
                }

            } catch (Exception ex) {
                // A failure while binding is only logged, so fields set before the exception keep
                // their new values and the rest keep those of the recycled view.
                Log.e("Exception : ", ex.toString());
            }


        }


        @Override
        public int getItemCount() {
            // The count follows the adapter's own copy, which changes only through removeAt.
            return mCallReminder.size();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 12 is handled: it reads the first grant result when any exist, then
        // returns. Other codes match no case and do nothing.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CALL_LOG: {
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                return;
            }
        }
    }


    /**
     * Copies src to dst in 1024-byte chunks until read returns -1 at end of file. Any exception,
     * such as a missing source file, is logged and not rethrown, so callers get no signal of
     * failure.
     */
    public static void copy(File src, File dst) {
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            Log.e("copy Database File: ", e.toString());
        }
    }

}
