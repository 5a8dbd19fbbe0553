/*
 * Lists the saved call notes from the call_notes table in a RecyclerView, lets the user add a note
 * through the floating button, and lets the user edit or delete a note from a popup opened by
 * tapping its row. onCreate sets up the layout, preferences and button. onStart reloads every row
 * through the shared database adapter in ConstantData, opening that adapter on first use, and
 * builds a fresh list adapter. It also applies the theme colour saved in default shared
 * preferences to the button and the action bar, and stores it in color_id for the popup icons.
 * Deleting removes the row by id from the database and from the adapter's own copy of the list.
 */
package com.evvato.notes.callreminder.activity;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.Data.CallNoteData;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class Call_Note extends AppCompatActivity {

  private static String LOG_TAG = "CardViewActivity";
  private AdRequest adRequest;
  private AdView adView;
  private SharedPreference call_sharedPreference;
  private ConstantData callreminder_sharedPreference;

  private Dialog dialog;
  private Cursor cursor;
  private CallNoteData callnotedata;
  private ArrayList<CallNoteData> callNoteDatas;
  private RecyclerView mRecyclerView;
  private RecyclerView.Adapter mAdapter;
  private RecyclerView.LayoutManager mLayoutManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.call_notes);

    call_sharedPreference = SharedPreference.getInstance(this);
    // Copies the stored flag into the static ConstantData field, where other code can read it.
    ConstantData.adRemoveFlag = call_sharedPreference.getBoolean("Ad_Remove_Count");
    callreminder_sharedPreference = ConstantData.getInstance(this);

    // The field is declared further down; it must be set here because onStart tints it.
    fab = findViewById(R.id.call_note);

    fab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(Call_Note.this, Call_Notes_FAB.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    });

    actionBar = getSupportActionBar();
  }

  @Override protected void onStart() {
    if (ConstantData.dbAdapter == null) {
      ConstantData.dbAdapter = new Call_Reminder_DBAdapter(this);
      ConstantData.dbAdapter.open();
    }
    // Runs on every onStart, so notes saved in Call_Notes_FAB show up when this activity becomes
    // visible again.
    cursor = ConstantData.dbAdapter.execQuery("SELECT * from call_notes", null);
    callNoteDatas = new ArrayList<CallNoteData>();
    if (null != cursor) {
      // With zero rows nothing is added and the list stays empty.
      if (cursor.getCount() > 0) {
        while (cursor.moveToNext()) {
          callnotedata = new CallNoteData();
          callnotedata.setCall_note_name(
              cursor.getString(cursor.getColumnIndex("name")));
          callnotedata.setCall_note_text(cursor.getString(cursor.getColumnIndex("note")));
          callnotedata.setCall_note_number(
              cursor.getString(cursor.getColumnIndex("mobile_number")));
          // The id is kept so edit and delete can target this exact database row.
          callnotedata.setId(cursor.getInt(cursor.getColumnIndex("id")));
          callNoteDatas.add(callnotedata);
        }
      }
      // Closed right after the rows are copied into objects, since nothing reads the cursor later.
      cursor.close();
    }

    mRecyclerView = (RecyclerView) findViewById(R.id.call_note_recycler_view);
    mRecyclerView.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // A new adapter is built on each start; it copies callNoteDatas, so the two lists are
    // independent afterwards.
    mAdapter = new CallNote_Adapter(callNoteDatas);
    mRecyclerView.setAdapter(mAdapter);

    try {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
      String colorid = preferences.getString("color_id", null);
      Log.e("ColorID_VAlue", "" + colorid);
      // A null value means no colour was ever chosen: the button and action bar keep their
      // defaults, and color_id stays colorPrimary.
      if (colorid != null) {
        // Each case sets the same three things. For example, "Third" tints the button with
        // color_third, builds a drawable of it for the action bar, and stores color_third in
        // color_id for the popup icons. A string that matches no case leaves colorDrawable at its
        // previous value.
        switch (colorid) {
          case "First":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_first)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_first));
            color_id = R.color.color_first;

            break;
          case "Second":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_second)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_second));
            color_id = R.color.color_second;

            break;
          case "Third":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_third)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_third));
            color_id = R.color.color_third;
            break;
          case "Fourth":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_fourth)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fourth));
            color_id = R.color.color_fourth;

            break;
          case "Fifth":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_fifth)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fifth));
            color_id = R.color.color_fifth;

            break;
          case "Sixth":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_sixth)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_sixth));
            color_id = R.color.color_sixth;

            break;
          case "Seventh":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_seventh)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_seventh));
            color_id = R.color.color_seventh;

            break;
          case "Eightth":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.color_eightth)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_eightth));
            color_id = R.color.color_eightth;

            break;
          // "reset" returns everything to the background_button colour.
          case "reset":
            fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.background_button)));
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.background_button));
            color_id = R.color.background_button;

            break;
        }
        // Applied once after the switch, using whichever drawable the matching case built.
        actionBar.setBackgroundDrawable(colorDrawable);
      }
    } catch (Exception e) {
      // Any failure in the theming is only logged, so super.onStart below still runs.
      Log.e("Main Activity : onStart() ", "" + e.toString());
    }
    super.onStart();
  }

  @Override protected void onResume() {
    // This only re-binds the adapter's existing copy; it does not read the database again.
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }

    super.onResume();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  public class CallNote_Adapter
      extends RecyclerView.Adapter<CallNote_Adapter.ViewHolder> {

    /**
     * The adapter's own list; removeAt changes this copy, not the activity's callNoteDatas.
     */
    private ArrayList<CallNoteData> mContactDatas = null;

    public CallNote_Adapter(List<CallNoteData> list) {

      mContactDatas = new ArrayList<CallNoteData>(list);
    }

    /**
     * The holder is the click listener for its whole row and opens the edit/delete popup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public TextView txtName, txtNumber, txtnote;

      public ViewHolder(View view) {
        super(view);

        txtName = (TextView) view.findViewById(R.id.txtname_call_note);
        txtNumber = (TextView) view.findViewById(R.id.txtnumber_call_note);
        txtnote = (TextView) view.findViewById(R.id.txtnote_call_note);

        view.setOnClickListener(this);
      }

      @Override public void onClick(View v) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // A new popup is built on every tap and stored in the shared field, which the edit and
        // delete handlers dismiss.
        dialog = new Dialog(Call_Note.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_reminder_onclick);
        ImageView edit = (ImageView) dialog.findViewById(R.id.edit),
            delete = (ImageView) dialog.findViewById(R.id.delete);
        // color_id holds the colour chosen in onStart, so the icons match the theme.
        edit.setColorFilter(getResources().getColor(color_id));
        delete.setColorFilter(getResources().getColor(color_id));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clears the dim flag so the list behind the popup stays undimmed.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);

        LinearLayout call_edit = (LinearLayout) dialog.findViewById(R.id.call_edit);
        call_edit.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The position is read when edit is tapped. The row's id and fields go to
            // Call_Notes_FAB with edit set to true.
            int position = ViewHolder.this.getPosition();
            Intent intent = new Intent(Call_Note.this, Call_Notes_FAB.class);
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
        LinearLayout call_delete = (LinearLayout) dialog.findViewById(R.id.call_delete);
        call_delete.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The position is read when delete is tapped, and that row is removed.
            int position = getPosition();
            removeAt(position);
            dialog.dismiss();
          }
        });
        dialog.show();
      }
    }

    /**
     * Deletes the database row by id first and then the list entry. If execSQL throws, the list
     * removal is skipped and the error is logged, so the list does not lose a row the database
     * still holds. An out-of-range position is caught and logged the same way.
     */
    public void removeAt(int position) {
      if (ConstantData.dbAdapter == null) {
        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(Call_Note.this);
        ConstantData.dbAdapter.open();
      }
      try {
        String sql = "delete from call_notes where id=" + mContactDatas.get(position).getId();
        ConstantData.dbAdapter.execSQL(sql);
        mContactDatas.remove(position);

        // Redraws the whole list after the removal.
        notifyDataSetChanged();
      } catch (Exception e) {
        Log.e("Delete Table Row: ", e + "");
      }
    }

    @Override
    public CallNote_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view is not attached to the parent here, because the RecyclerView attaches the row
      // itself.
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.card_view_row, parent, false);
      CallNote_Adapter.ViewHolder vh = new CallNote_Adapter.ViewHolder(v);
      return vh;
    }

    @Override public void onBindViewHolder(CallNote_Adapter.ViewHolder holder, int position) {
      try {
        holder.txtName.setText(mContactDatas.get(position).getCall_note_name());
        // The concatenation turns the value into a String before it reaches setText.
        holder.txtNumber.setText(mContactDatas.get(position).getCall_note_number() + "");
        holder.txtnote.setText(mContactDatas.get(position).getCall_note_text());
        Log.e("log call note: ", "" + mContactDatas.get(position).getCall_note_text());
      } catch (Exception e) {
        Log.e("Exception : ", e.toString());
      }
    }

    /**
     * The count comes from the adapter's copy, so it drops right after removeAt.
     */
    @Override public int getItemCount() {
      return mContactDatas.size();
    }
  }

  private ActionBar actionBar;
  private FloatingActionButton fab;
  private String deviceId_md5;
  /**
   * The default stays in use until onStart applies a saved colour.
   */
  private int color_id = R.color.colorPrimary;
  private ColorDrawable colorDrawable;

  /**
   * Returns the MD5 digest of s as lowercase hex: 16 bytes become 32 characters. The string is
   * encoded with the platform's default charset. Any exception, including a null s, is logged, and
   * the method then returns an empty string.
   */
  public static final String md5(final String s) {
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      digest.update(s.getBytes());
      byte messageDigest[] = digest.digest();
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < messageDigest.length; i++) {
        // Masking with 0xFF stops negative bytes from sign-extending. For example, byte -1 becomes
        // 255, giving "ff", and byte 10 gives "a", which the loop pads to "0a".
        String h = Integer.toHexString(0xFF & messageDigest[i]);
        while (h.length() < 2) h = "0" + h;
        hexString.append(h);
      }
      return hexString.toString();
    } catch (Exception e) {
      Log.e("md5 Exception: ", e.toString());
    }
    // Reached only when the try block threw.
    return "";
  }

}
