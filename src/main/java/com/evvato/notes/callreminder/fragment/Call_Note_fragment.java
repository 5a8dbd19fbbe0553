/*
 * Lists the call notes stored in the call_notes table and lets the user add, edit or delete them.
 * onStart opens the shared ConstantData.dbAdapter if needed, reads the table's rows into
 * CallNoteData objects and builds a new CallNote_Adapter. It also applies the color saved under
 * "color_id" to the add button and the action bar, and keeps it for the row dialog icons. The add
 * button and the dialog's edit option both open Call_Notes_FAB, the latter with the note's fields
 * and an "edit" flag. The delete option removes the row from the table and from the adapter. md5
 * returns a lowercase hex MD5 digest of a string.
 */
package com.evvato.notes.callreminder.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.Data.CallNoteData;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.activity.Call_Notes_FAB;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class Call_Note_fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Dialog dialog;
    private String deviceId_md5;
    /**
     * Cursor from the latest onStart query; onStart closes it before it ends.
     */
    private Cursor cursor;
    private ArrayList<CallNoteData> callNoteDatas;
    private CallNoteData callnotedata;
    private FloatingActionButton call_fab;
    private static String LOG_TAG = "CardViewActivity";
    private ActionBar actionBar;
    private ConstantData callreminder_sharedPreference;
    private SharedPreference call_sharedPreference;
    private ColorDrawable colorDrawable;
    /**
     * Color resource used to tint the dialog icons. onStart replaces it when a known color is
     * saved; otherwise it stays colorPrimary.
     */
    private int color_id = R.color.colorPrimary;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        call_sharedPreference = SharedPreference.getInstance(getActivity());
        // Copies the stored "Ad_Remove_Count" flag into the static ConstantData.adRemoveFlag,
        // where other code can read it.
        ConstantData.adRemoveFlag = call_sharedPreference.getBoolean("Ad_Remove_Count");
        View view = inflater.inflate(R.layout.call_notes, container, false);

        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.call_note);
        callreminder_sharedPreference = ConstantData.getInstance(getActivity());
        call_fab = view.findViewById(R.id.call_note);
        call_fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Call_Notes_FAB.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public void onStart() {
        // ConstantData.dbAdapter is a static connection shared beyond this fragment. It is created
        // and opened only when still null, and removeAt repeats the same guard.
        if (ConstantData.dbAdapter == null) {
            //Here get a database connection
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
            ConstantData.dbAdapter.open();
        }

        // Every start rebuilds the list from the table, so notes saved or edited in Call_Notes_FAB
        // show up on return. Columns are read by name: name, note, mobile_number and id.
        cursor = ConstantData.dbAdapter.execQuery("SELECT * from call_notes", null);
        callNoteDatas = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    callnotedata = new CallNoteData();
                    callnotedata.setCall_note_name(cursor.getString(cursor.getColumnIndex("name")));
                    callnotedata.setCall_note_text(cursor.getString(cursor.getColumnIndex("note")));
                    callnotedata.setCall_note_number(cursor.getString(cursor.getColumnIndex("mobile_number")));
                    // The id is what removeAt and the edit screen use to find this row in the
                    // table.
                    callnotedata.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    callNoteDatas.add(callnotedata);
                }
            }
            cursor.close();
        }

        // Found through the activity's view tree rather than the fragment's own view; by onStart
        // the fragment's view has been added there.
        mRecyclerView = (RecyclerView) getActivity().findViewById(R.id.call_note_recycler_view);// Find Recycler_View ID
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A fresh adapter is built on every start. It copies callNoteDatas, so later deletions
        // change only the adapter's copy.
        mAdapter = new CallNote_Adapter(callNoteDatas);
        mRecyclerView.setAdapter(mAdapter);

        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The saved value picks one of the color resources. An unmatched value leaves
            // colorDrawable and color_id as they were, and a missing value skips the whole block.
            String colorId = sp.getString("color_id", null);
            Log.e("ColorID_VAlue", "" + colorId);
            if (colorId != null) {
                switch (colorId) {
                    case "First":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_first)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_first));
                        color_id = R.color.color_first;
                        break;
                    case "Second":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_second)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_second));
                        color_id = R.color.color_second;
                        break;
                    case "Third":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_third)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_third));
                        color_id = R.color.color_third;
                        break;
                    case "Fourth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fourth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fourth));
                        color_id = R.color.color_fourth;
                        break;
                    case "Fifth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fifth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fifth));
                        color_id = R.color.color_fifth;
                        break;
                    case "Sixth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_sixth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_sixth));
                        color_id = R.color.color_sixth;
                        break;
                    case "Seventh":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_seventh)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_seventh));
                        color_id = R.color.color_seventh;
                        break;
                    case "Eightth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_eightth)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_eightth));
                        color_id = R.color.color_eightth;
                        break;
                    case "reset":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.background_button)));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.background_button));
                        color_id = R.color.background_button;
                        break;
                }
                // Runs for any non-null saved value, matched or not, with whatever colorDrawable
                // holds at this point.
                actionBar.setBackgroundDrawable(colorDrawable);
            }
        } catch (Exception e) {
            Log.e("Main Activity : onStart() ", "" + e.toString());
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (mAdapter != null) {
            // Rebinds all rows of the adapter built in onStart.
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public class CallNote_Adapter extends RecyclerView.Adapter<CallNote_Adapter.ViewHolder> {


        private ArrayList<CallNoteData> mContactDatas;

        /**
         * Copies the given list, so removals here never touch the fragment's callNoteDatas.
         */
        public CallNote_Adapter(List<CallNoteData> call_notes) {
            mContactDatas = new ArrayList<>(call_notes);
        }

        /**
         * Deletes the note at an adapter position from the table first, then from the list. The
         * list entry is removed only after execSQL returns, so a failed delete keeps the row on
         * screen. For example, a note with id 7 runs "delete from call_notes where id=7".
         */
        public void removeAt(int position) {
            if (ConstantData.dbAdapter == null) {
                ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
                ConstantData.dbAdapter.open();
            }
            try {
                String delete = "delete from call_notes where id=" + mContactDatas.get(position).getId();
                ConstantData.dbAdapter.execSQL(delete);
                mContactDatas.remove(position);
                // This is a full refresh rather than notifyItemRemoved, so every remaining row is
                // rebound.
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("Delete Table Row: ", "" + e.toString());
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_row, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                holder.txtName.setText(mContactDatas.get(position).getCall_note_name());
                // Concatenating with an empty string turns the number into a String before
                // setText, whatever type it has.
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

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtName, txtNumber, txtnote;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtName = (TextView) itemView.findViewById(R.id.txtname_call_note);
                txtNumber = (TextView) itemView.findViewById(R.id.txtnumber_call_note);
                txtnote = (TextView) itemView.findViewById(R.id.txtnote_call_note);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                final DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;

                // Each tap builds a new dialog and stores it in the shared dialog field. The edit
                // and delete handlers dismiss whatever dialog that field holds when they run.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.call_reminder_onclick);
                final ImageView image_edit = (ImageView) dialog.findViewById(R.id.edit);
                final ImageView image_delete = (ImageView) dialog.findViewById(R.id.delete);
                // The icons take the color chosen in onStart through color_id.
                image_edit.setColorFilter(getResources().getColor(color_id));
                image_delete.setColorFilter(getResources().getColor(color_id));

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Clearing FLAG_DIM_BEHIND keeps the list behind the dialog at full brightness.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                LinearLayout ll_edit_item = (LinearLayout) dialog.findViewById(R.id.call_edit);
                ll_edit_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when edit is tapped, not when the dialog opened.
                        int pos = getPosition();
                        Intent in = new Intent(getActivity(), Call_Notes_FAB.class);
                        // Call_Notes_FAB receives the note's id, name, number and text plus
                        // edit=true; the add button starts it with none of these extras.
                        in.putExtra("id", mContactDatas.get(pos).getId());
                        in.putExtra("name", mContactDatas.get(pos).getCall_note_name());
                        in.putExtra("number", mContactDatas.get(pos).getCall_note_number());
                        in.putExtra("note", mContactDatas.get(pos).getCall_note_text());
                        in.putExtra("edit", true);
                        Log.e("id", "" + mContactDatas.get(pos).getId());
                        Log.e("name", mContactDatas.get(pos).getCall_note_name());
                        Log.e("number", "" + mContactDatas.get(pos).getCall_note_number());
                        Log.e("note", mContactDatas.get(pos).getCall_note_text());
                        startActivity(in);
                        dialog.dismiss();
                    }
                });

                LinearLayout ll_delete_item = (LinearLayout) dialog.findViewById(R.id.call_delete);
                ll_delete_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As with edit, the position at tap time is passed to removeAt.
                        int pos = getPosition();
                        removeAt(pos);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }

    }


    /**
     * Hashes the bytes of s, in the platform default charset, with MD5 and writes each of the 16
     * digest bytes as two lowercase hex digits, giving 32 characters. Masking with 0xFF turns a
     * negative byte into 0–255, so -1 becomes "ff", and the padding loop turns 10's "a" into "0a".
     * Any exception, including one from a null s, is logged and "" is returned.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (Exception e) {
            Log.e("md5 Exception: ", "" + e.toString());
        }
        return "";
    }
}
