/*
 * Shows the stored call notes as a list of cards, reloaded from the shared database each time the
 * fragment starts, and tints the action bar and add button from a saved color preference. The add
 * button opens Call_Notes_FAB with no extras. Tapping a card opens a small dialog whose edit
 * action opens Call_Notes_FAB with that row's fields. Its delete action removes the row from both
 * the database and the adapter's list. The fragment and its inner adapter share the dialog, the
 * chosen color resource and the static database adapter held in ConstantData.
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
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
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

/**
 * Fragment hosting the call-note list; its inner adapter is a non-static inner class, so it can
 * call getActivity(), getResources() and startActivity() and share fields such as dialog and
 * color_id.
 */
public class Call_Note_fragment extends Fragment {

    private static String LOG_TAG = "CardViewActivity";
    private RecyclerView mRecyclerView;
    private ActionBar actionBar;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<CallNoteData> callNoteDatas;
    private FloatingActionButton call_fab;
    private ColorDrawable colorDrawable;
    private Cursor cursor;
    private Dialog dialog;
    /**
     * Color resource used to tint the dialog's edit and delete icons; it starts as the primary
     * color and is replaced in onStart when a recognized color preference is stored.
     */
    private int color_id = R.color.colorPrimary;
    private CallNoteData callnotedata;
    private AdRequest adRequest;
    private String deviceId_md5;
    private ConstantData callreminder_sharedPreference;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_notes, container, false);
        // Casts the host to AppCompatActivity, so the fragment must be placed in one that supplies
        // a support action bar; onStart later recolors the same bar.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.call_note);
        ConstantData.AnalyticsView("CAll_Note View");
        try {

            // The whole ad setup sits in its own try block, so a failure here is only printed and
            // the add button below is still wired up.
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            try {
                String deviceId_AND_ID = Settings.Secure.getString(getActivity().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // The ANDROID_ID is hashed with md5() below and upper-cased; md5 returns an empty
                // string on failure, so the upper-casing still runs.
                deviceId_md5 = md5(deviceId_AND_ID).toUpperCase();

                Log.e("Device ID: ", "" + deviceId_md5);
            } catch (Exception e) {
            }
            // The ad request is built without reference to deviceId_md5; the hash is only written
            // to the log.
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        callreminder_sharedPreference = ConstantData.getInstance(getActivity());
        call_fab = (FloatingActionButton) view.findViewById(R.id.call_note);

        // The add button opens Call_Notes_FAB in a new task and attaches none of the extras the
        // edit action sends, so that activity can tell a new note from an edit.
        call_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fab_intent = new Intent(getActivity(), Call_Notes_FAB.class);
                fab_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fab_intent);
            }
        });
        return view;
    }

    @Override
    public void onStart() {

        // Creates and opens the shared static database adapter on first use; removeAt does the
        // same check, so whichever runs first opens it and later calls reuse it.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
            ConstantData.dbAdapter.open();
        }

        // The list is rebuilt from the whole call_notes table on every onStart, so notes added or
        // edited in Call_Notes_FAB show up when the user comes back to this fragment.
        cursor = ConstantData.dbAdapter.execQuery("SELECT * from call_notes", null);
        callNoteDatas = new ArrayList<>();

        // Each row becomes one CallNoteData built from the name, note, mobile_number and id
        // columns; an empty result leaves the list empty and the cursor is closed in both cases.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    callnotedata = new CallNoteData();
                    callnotedata.setCall_note_name(cursor.getString(cursor.getColumnIndex("name")));
                    callnotedata.setCall_note_text(cursor.getString(cursor.getColumnIndex("note")));
                    callnotedata.setCall_note_number(cursor.getString(cursor.getColumnIndex("mobile_number")));
                    callnotedata.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    callNoteDatas.add(callnotedata);
                }
            }
            cursor.close();

        }
        // The RecyclerView is found through the activity rather than the fragment's own view, so
        // this relies on the fragment's layout being attached to the activity by the time onStart
        // runs.
        mRecyclerView = (RecyclerView) getActivity().findViewById(R.id.call_note_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // A new adapter is made on each start; it copies callNoteDatas, so later deletions change
        // only the adapter's list and not this field.
        mAdapter = new CallNote_Adapter(callNoteDatas);
        mRecyclerView.setAdapter(mAdapter);

        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // With no color_id preference stored, the whole recoloring is skipped and the default
            // button tint, action bar and icon color stay as they are.
            String color_name = preferences.getString("color_id", null);
            Log.e("ColorID_VAlue", "" + color_name);
            if (color_name != null) {

                // The stored name is first turned into an index from 0 to 8, for example "Third"
                // becomes 2 and "reset" becomes 8; any other name leaves -1.
                int switchValue = -1;

                switch (color_name) {
                    case "First":
                        switchValue = 0;
                        break;
                    case "Second":
                        switchValue = 1;
                        break;
                    case "Third":
                        switchValue = 2;
                        break;
                    case "Fourth":
                        switchValue = 3;
                        break;
                    case "Fifth":
                        switchValue = 4;
                        break;
                    case "Sixth":
                        switchValue = 5;
                        break;
                    case "Seventh":
                        switchValue = 6;
                        break;
                    case "Eightth":
                        switchValue = 7;
                        break;
                    case "reset":
                        switchValue = 8;
                        break;
                }

                // Each index sets the button tint, the action bar drawable and color_id to the
                // same color resource, for example 2 picks color_third for all three; -1 matches
                // no case, so all three keep their earlier values.
                switch (switchValue) {
                    case 0:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_first)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_first));
                        color_id = R.color.color_first;
                        break;
                    case 1:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_second)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_second));
                        color_id = R.color.color_second;
                        break;
                    case 2:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_third)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_third));
                        color_id = R.color.color_third;
                        break;
                    case 3:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fourth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fourth));
                        color_id = R.color.color_fourth;
                        break;
                    case 4:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fifth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fifth));
                        color_id = R.color.color_fifth;
                        break;
                    case 5:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_sixth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_sixth));
                        color_id = R.color.color_sixth;
                        break;
                    case 6:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_seventh)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_seventh));
                        color_id = R.color.color_seventh;
                        break;
                    case 7:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_eightth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_eightth));
                        color_id = R.color.color_eightth;
                        break;
                    case 8:
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.background_button)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.background_button));
                        color_id = R.color.background_button;
                        break;
                }

                // Applies whichever drawable colorDrawable holds, which is the one just chosen
                // when the name was recognized.
                actionBar.setBackgroundDrawable(colorDrawable);
            }
        } catch (Exception e) {
            Log.e("Main Activity : onStart() ", "" + e.toString());
        }

        super.onStart();
    }

    @Override
    public void onResume() {
        // Refreshes the adapter that onStart has just attached; on the first resume mAdapter can
        // still be null, hence the check.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
     * characters, or an empty string if anything throws, including a null input.
     */
    public static final String md5(final String s) {
        MessageDigest digest = null;
        try {

            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            final byte messageDigest[] = digest.digest();

            // Create Hex String
            final StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255, for example byte -1 gives
                // "ff" and byte 10 gives "a", which the loop below pads to "0a" so each byte takes
                // exactly two characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            Log.e("md5 Exception: ", e.toString());
            return "";
        }
    }


    /**
     * Adapter over its own copy of the notes; it binds each note to a card_view_row and owns the
     * delete path that keeps the database and the list in step.
     */
    public class CallNote_Adapter extends RecyclerView.Adapter<CallNote_Adapter.ViewHolder> {
        private ArrayList<CallNoteData> mContactDatas;


        /**
         * Holder for one card, which also acts as the card's click listener and opens the
         * edit/delete dialog for that card's position.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtName;
            public TextView txtNumber;
            public TextView txtnote;

            public ViewHolder(View view) {
                super(view);
                txtName = (TextView) view.findViewById(R.id.txtname_call_note);
                txtNumber = (TextView) view.findViewById(R.id.txtnumber_call_note);
                txtnote = (TextView) view.findViewById(R.id.txtnote_call_note);
                // The whole card view is clickable, so a tap anywhere on the row opens the dialog.
                view.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {

                DisplayMetrics displaymetrics = new DisplayMetrics();
                int width;
                int height;
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                height = displaymetrics.heightPixels;
                width = displaymetrics.widthPixels;

                // The dialog is kept in the fragment field so the edit and delete handlers below
                // can dismiss it; each tap replaces it with a new instance.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.call_reminder_onclick);
                ImageView edit_icon = (ImageView) dialog.findViewById(R.id.edit);
                ImageView delete_icon = (ImageView) dialog.findViewById(R.id.delete);
                // Tints both icons with color_id, so they match the color chosen in onStart.
                edit_icon.setColorFilter(getResources().getColor(color_id));
                delete_icon.setColorFilter(getResources().getColor(color_id));


                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Clears the dim flag so the content behind the dialog is not darkened while it is
                // shown.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                LinearLayout edit = (LinearLayout) dialog.findViewById(R.id.call_edit);
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when edit is pressed, not when the dialog opened,
                        // so it reflects the row's current place in the adapter.
                        int position = getPosition();

                        Intent intent = new Intent(getActivity(), Call_Notes_FAB.class);
                        // Sends the row's id, name, number and note plus edit=true to
                        // Call_Notes_FAB, the same activity the add button opens without these
                        // extras.
                        intent.putExtra("id", mContactDatas.get(position).getId());
                        intent.putExtra("name", mContactDatas.get(position).getCall_note_name());
                        intent.putExtra("number", mContactDatas.get(position).getCall_note_number());
                        intent.putExtra("note", mContactDatas.get(position).getCall_note_text());
                        intent.putExtra("edit", true);
                        Log.e("id", "" + mContactDatas.get(position).getId());
                        Log.e("name", mContactDatas.get(position).getCall_note_name());
                        Log.e("number", "" + mContactDatas.get(position).getCall_note_number());
                        Log.e("note", mContactDatas.get(position).getCall_note_text());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.call_delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the row at the holder's current position, then closes the
                        // dialog.
                        int position = getPosition();
                        removeAt(position);
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        }

        /**
         * Removes one note: the row with its id is deleted from call_notes first, and only then is
         * it taken out of the list and the view refreshed. If the query throws, the exception is
         * logged and the list is left unchanged.
         */
        public void removeAt(int position) {
            if (ConstantData.dbAdapter == null) {
                ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
                ConstantData.dbAdapter.open();
            }
            try {
                // The delete matches the row by its stored id, not by its position, so the
                // database row removed is the one shown at that position.
                String query1 = "delete from call_notes where id=" + mContactDatas.get(position).getId();
                ConstantData.dbAdapter.execSQL(query1);
                // Removing by index shifts later items down by one, which is why the whole data
                // set is refreshed rather than a single item.
                mContactDatas.remove(position);
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("Delete Table Row: ", "" + e.toString());
            }
        }

        public CallNote_Adapter(List<CallNoteData> myDataset) {
            // Copies the incoming list, so the adapter's deletions never change the caller's list.
            mContactDatas = new ArrayList<>(myDataset);
        }


        @Override
        public CallNote_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_row, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(CallNote_Adapter.ViewHolder holder, int position) {
            try {
                holder.txtName.setText(mContactDatas.get(position).getCall_note_name());
                // The number is prefixed with an empty string, so a null number shows as "null"
                // instead of going to setText as null.
                holder.txtNumber.setText("" + mContactDatas.get(position).getCall_note_number());
                holder.txtnote.setText(mContactDatas.get(position).getCall_note_text());
                Log.e("log call note: ", "" + mContactDatas.get(position).getCall_note_text());
            } catch (Exception e) {
                Log.e("Exception : ", e.toString());
            }

        }

        @Override
        public int getItemCount() {
            // The count comes from the adapter's own copy, so it drops right after removeAt even
            // before the next onStart reloads the table.
            return mContactDatas.size();
        }
    }
}
