/*
 * Lists the rows of the `call_notes` table as cards and lets the user add, edit or delete them.
 * onCreate sets up analytics, the banner ad and the floating button that opens Call_Notes_FAB.
 * onStart does the per-visit work: it opens the shared static database adapter if needed, reads
 * every row into a new list, installs a fresh CallNote_Adapter over a copy of that list, and tints
 * the button and action bar from the "color_id" preference. The resulting color_id is read again
 * later when a card's edit/delete dialog is shown. Deletion goes through the inner adapter, which
 * removes the database row by id and then drops the entry from its own copy.
 */
package com.evvato.notes.callreminder;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvato.notes.callreminder.Data.CallNoteData;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class Call_Note extends AppCompatActivity {

    private ActionBar actionBar;
    private Dialog dialog;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Cursor cursor;
    private FloatingActionButton call_fab;
    /**
     * Upper-case hex MD5 of the device's ANDROID_ID, set in onCreate; in this class it is only
     * written to the log.
     */
    private String deviceId_md5;
    private AdRequest adRequest;
    private ConstantData callreminder_sharedPreference;
    /**
     * Rebuilt from the database on every onStart; the adapter takes a copy, so later changes to
     * this list do not reach the screen.
     */
    private ArrayList<CallNoteData> callNoteDatas;
    private ColorDrawable colorDrawable;
    /**
     * Holds the row most recently read; a new object is made for each row, so the list entries are
     * distinct objects.
     */
    private CallNoteData callnotedata;
    private static String LOG_TAG = "CardViewActivity";
    /**
     * Resource id of the current theme color, starting as colorPrimary; onStart may replace it,
     * and the dialog icons are tinted with whatever value it has when a card is clicked.
     */
    private int color_id = R.color.colorPrimary;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.call_notes);

        //Google Analytics implementation....

        try {
            // Setup and the screen-view event sit in a try so that an analytics failure is only
            // logged and the layout still gets built.
            ConstantData.initialiseAnalytics(ConstantData.Google_Analytic_ID, this);
            String str_name = this.getClass().getSimpleName();
            Log.e("str_name", str_name);
            ConstantData.AnalyticsView("callNote  view");
        } catch (Exception e) {
            Log.e("AnalyticsView", e.toString());
        }
        ConstantData.AnalyticsView("CAll_Note View");

        try {
            // The whole ad block is wrapped so that a missing ad view or a load error cannot stop
            // the activity from starting.
            AdView adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

            try {
                String id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // md5 returns "" on any failure, including a null id, so this call never leaves
                // deviceId_md5 null; "" stays "" after upper-casing.
                deviceId_md5 = md5(id).toUpperCase();


                Log.e("Device ID: ", "" + deviceId_md5);

            } catch (Exception e) {

            }
            // The request is built without the hashed id, which is only logged above.
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

        callreminder_sharedPreference = ConstantData.getInstance(Call_Note.this);

        actionBar = getSupportActionBar();
        call_fab = (FloatingActionButton) findViewById(R.id.call_note);

        // Starts Call_Notes_FAB with no extras, unlike the edit path in ViewHolder, which sends
        // id, name, number, note and edit=true.
        call_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ReminderDetails = new Intent(Call_Note.this, Call_Notes_FAB.class);
                ReminderDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ReminderDetails);


            }
        });

    }

    /**
     * Loading happens here, not in onCreate, so the list is read again each time the activity
     * becomes visible, for example after returning from Call_Notes_FAB.
     */
    @Override
    protected void onStart() {

        // Lazily creates and opens the static adapter shared through ConstantData; removeAt does
        // the same check, so either can run first.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(Call_Note.this);
            ConstantData.dbAdapter.open();
        }
        // The cursor may come back null, in which case the list stays empty; otherwise it is
        // closed once all rows are copied out.
        cursor = ConstantData.dbAdapter.execQuery("SELECT * from call_notes", null);

        callNoteDatas = new ArrayList<>();


        if (cursor != null) {

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    callnotedata = new CallNoteData();

                    // Each row is copied into a CallNoteData by column name: name, note,
                    // mobile_number and the integer id used later for edits and deletes.
                    callnotedata.setCall_note_name(cursor.getString(cursor.getColumnIndex("name")));
                    callnotedata.setCall_note_text(cursor.getString(cursor.getColumnIndex("note")));
                    callnotedata.setCall_note_number(cursor.getString(cursor.getColumnIndex("mobile_number")));
                    callnotedata.setId(cursor.getInt(cursor.getColumnIndex("id")));

                    callNoteDatas.add(callnotedata);
                }
            }

            cursor.close();
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.call_note_recycler_view);
        // Each onStart replaces the layout manager and adapter, so no stale adapter state survives
        // a reload.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CallNote_Adapter(callNoteDatas);
        mRecyclerView.setAdapter(mAdapter);


        //****************** Set Color Id for app and Action Bar, Button

        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Call_Note.this);
            // A null value means no scheme was ever saved; the whole coloring block is then
            // skipped and the button and action bar keep their layout defaults.
            String color_scheme_id = sharedPreferences.getString("color_id", null);

            Log.e("ColorID_VAlue", "" + color_scheme_id);

            //Map the color scheme stored in preferences to a color resource
            if (color_scheme_id != null) {
                // Maps the stored scheme name to a color resource. An unknown name falls to
                // default and leaves color_id unchanged, e.g. colorPrimary on the first pass.
                switch (color_scheme_id) {
                    case "First":
                        color_id = R.color.color_first;
                        break;

                    case "Second":
                        color_id = R.color.color_second;
                        break;

                    case "Third":
                        color_id = R.color.color_third;
                        break;

                    case "Fourth":
                        color_id = R.color.color_fourth;
                        break;

                    case "Fifth":
                        color_id = R.color.color_fifth;
                        break;

                    case "Sixth":
                        color_id = R.color.color_sixth;
                        break;

                    case "Seventh":
                        color_id = R.color.color_seventh;
                        break;

                    case "Eightth":
                        color_id = R.color.color_eightth;
                        break;

                    case "reset":
                        color_id = R.color.background_button;
                        break;

                    default:
                        break;
                }

                // Applies the chosen color to the button tint and builds the action bar drawable.
                // If color_id is still colorPrimary, no case matches and colorDrawable keeps its
                // earlier value, null on the first pass.
                switch (color_id) {

                    case R.color.color_first:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_first)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_first));
                        color_id = R.color.color_first;
                        break;

                    case R.color.color_second:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_second)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_second));
                        color_id = R.color.color_second;
                        break;

                    case R.color.color_third:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_third)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_third));
                        color_id = R.color.color_third;
                        break;

                    case R.color.color_fourth:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fourth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fourth));
                        color_id = R.color.color_fourth;
                        break;

                    case R.color.color_fifth:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fifth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fifth));
                        color_id = R.color.color_fifth;
                        break;

                    case R.color.color_sixth:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_sixth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_sixth));
                        color_id = R.color.color_sixth;
                        break;

                    case R.color.color_seventh:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_seventh)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_seventh));
                        color_id = R.color.color_seventh;
                        break;

                    case R.color.color_eightth:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_eightth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_eightth));
                        color_id = R.color.color_eightth;
                        break;

                    case R.color.background_button:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.background_button)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.background_button));
                        color_id = R.color.background_button;
                        break;

                    default:
                        break;
                }
                actionBar.setBackgroundDrawable(colorDrawable);
            }
        } catch (Exception e) {
            // Preference or resource errors are only logged, so super.onStart below still runs.
            Log.e("Main Activity : onStart() ", "" + e.toString());
        }

        super.onStart();
    }

    @Override
    protected void onResume() {

        // onStart has already installed an adapter with fresh data by this point; this asks the
        // list to redraw.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Backs the list with its own copy of the rows, so removals here do not touch the activity's
     * list.
     */
    public class CallNote_Adapter extends RecyclerView.Adapter<CallNote_Adapter.ViewHolder> {

        private ArrayList<CallNoteData> mContactDatas;

        public CallNote_Adapter(List<CallNoteData> callNoteDatas) {
            mContactDatas = new ArrayList<>(callNoteDatas);
        }

        /**
         * Deletes the database row first and only then removes the list entry, so a failing delete
         * leaves the display unchanged. An out-of-range position throws inside the try and is only
         * logged.
         */
        public void removeAt(int position) {
            if (ConstantData.dbAdapter == null) {
                ConstantData.dbAdapter = new Call_Reminder_DBAdapter(Call_Note.this);
                ConstantData.dbAdapter.open();
            }

            try {
                // The integer id is concatenated straight into the statement, e.g. "delete from
                // call_notes where id=7".
                String sql = "delete from call_notes where id=" + mContactDatas.get(position).getId();
                ConstantData.dbAdapter.execSQL(sql);
                mContactDatas.remove(position);
                // Refreshes every card, not just the removed one, so all later positions are
                // re-bound.
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("Delete Table Row: ", "" + e.toString());
            }
        }

        @Override
        public CallNote_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_row, parent, false);

            CallNote_Adapter.ViewHolder vh = new CallNote_Adapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(CallNote_Adapter.ViewHolder holder, int position) {
            try {
                holder.txtName.setText(mContactDatas.get(position).getCall_note_name());
                // The empty-string concatenation turns a null number into the text "null" instead
                // of passing null to setText.
                holder.txtNumber.setText("" + mContactDatas.get(position).getCall_note_number());
                holder.txtnote.setText(mContactDatas.get(position).getCall_note_text());

                Log.e("log call note: ", "" + mContactDatas.get(position).getCall_note_text());

            } catch (Exception e) {
                Log.e("Exception : ", e.toString());
            }
        }

        @Override
        public int getItemCount() {
            return mContactDatas.size();
        }

        /**
         * Registers itself as the click listener for the whole card, so a tap anywhere on the row
         * opens the edit/delete dialog.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtName;
            public TextView txtNumber;
            public TextView txtnote;


            public ViewHolder(View v) {
                super(v);


                txtName = (TextView) v.findViewById(R.id.txtname_call_note);
                txtNumber = (TextView) v.findViewById(R.id.txtnumber_call_note);
                txtnote = (TextView) v.findViewById(R.id.txtnote_call_note);


                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                int height = dm.heightPixels;
                int width = dm.widthPixels;

                // A new dialog is made on every click and stored in the activity field, which the
                // edit and delete listeners below dismiss.
                dialog = new Dialog(Call_Note.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.call_reminder_onclick);
                ImageView edit = (ImageView) dialog.findViewById(R.id.edit);
                ImageView delete = (ImageView) dialog.findViewById(R.id.delete);

                // Icons use color_id as set by the last onStart, matching the button and action
                // bar.
                edit.setColorFilter(Call_Note.this.getResources().getColor(color_id));
                delete.setColorFilter(Call_Note.this.getResources().getColor(color_id));

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Clears the dim flag so the list behind the dialog stays at full brightness.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                LinearLayout linear_edit = (LinearLayout) dialog.findViewById(R.id.call_edit);

                linear_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read when the edit item is tapped, not when the card was
                        // bound, so it reflects removals made since then.
                        int position = ViewHolder.this.getPosition();
                        Intent editreminderdetails = new Intent(Call_Note.this, Call_Notes_FAB.class);
                        editreminderdetails.putExtra("id", mContactDatas.get(position).getId());
                        editreminderdetails.putExtra("name", mContactDatas.get(position).getCall_note_name());
                        editreminderdetails.putExtra("number", mContactDatas.get(position).getCall_note_number());
                        editreminderdetails.putExtra("note", mContactDatas.get(position).getCall_note_text());
                        // edit=true plus the row's id is what separates this launch from the
                        // floating button's empty launch.
                        editreminderdetails.putExtra("edit", true);
                        Log.e("id", "" + mContactDatas.get(position).getId());
                        Log.e("name", mContactDatas.get(position).getCall_note_name());
                        Log.e("number", "" + mContactDatas.get(position).getCall_note_number());
                        Log.e("note", mContactDatas.get(position).getCall_note_text());

                        startActivity(editreminderdetails);
                        // The dialog is dismissed after the new activity is started; the list is
                        // refreshed when this activity starts again.
                        dialog.dismiss();
                    }
                });

                LinearLayout linear_delete = (LinearLayout) dialog.findViewById(R.id.call_delete);

                linear_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int position = ViewHolder.this.getPosition();
                        // Goes through the adapter so that both the database row and the displayed
                        // entry are removed.
                        removeAt(position);

                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        }
    }


    /**
     * Returns the MD5 digest of the string's bytes as lowercase hex, two characters per byte, 32
     * in all, or "" if hashing fails.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash depends on that encoding
            // for non-ASCII input.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255 before conversion: byte -1
                // gives 255 and "ff", byte 10 gives "a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values to two characters, so "a" becomes "0a" and every byte
                // takes exactly two hex digits.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            Log.e("md5 Exception: ", e.toString());
        }
        // Reached only after an exception has been logged; callers get an empty string, never
        // null.
        return "";
    }


}
