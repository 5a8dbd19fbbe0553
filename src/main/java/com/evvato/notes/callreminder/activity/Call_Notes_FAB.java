/*
 * A screen for creating or editing a call note, made of a name, a phone number and a note text,
 * which it saves to the call_notes table through the shared ConstantData.dbAdapter. onCreate wires
 * the views and, when the "edit" extra is true, fills them from intent extras. It also installs
 * two click handlers: one gets READ_CONTACTS and opens the system contact picker, and one checks,
 * normalizes and saves the entry. The picker result arrives in onActivityResult, which stores the
 * chosen contact URI and fills the name and number fields from the contacts provider. A permission
 * grant in onRequestPermissionsResult opens the same picker. onStart tints the save button, the
 * contact icon and the action bar from the "color_id" preference each time the screen becomes
 * visible.
 */
package com.evvato.notes.callreminder.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvato.notes.callreminder.Data.CallNoteData;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Call_Notes_FAB extends AppCompatActivity {

    private EditText edttxt_number, edttxt_text;
    private ImageView addcontact;
    private AutoCompleteTextView mContactsAt;
    private FloatingActionButton call_fab;
    private Gson gson;
    private CallNoteData callnotedatas;
    private ConstantData callreminder_sharedPreference;
    private String gsoncallnoteData;
    /**
     * Hold the values read from the intent in edit mode, and are overwritten from the form on
     * save; contactID is set by retrieveContactNumber and used only to build its phone query.
     */
    private String name, number, note, contactID;

    /**
     * Set from the "edit" extra; when true, saving updates row id instead of inserting a new row.
     */
    private boolean isEdit = false;
    /**
     * When true, saving also starts Call_Note before this screen finishes.
     */
    private boolean isFromMain = false;
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private Uri uriContact;

    /**
     * Distinct from REQUEST_CODE_PICK_CONTACTS, so onRequestPermissionsResult can tell the
     * permission request apart from the picker result.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CONTACT = 122;

    public static final String IS_FROM_MAIN = "IsFromMain";
    private ColorDrawable colorDrawable;
    /**
     * Row key of the note being edited; it defaults to 1 when the "id" extra is absent.
     */
    private int id;

    private Phonenumber.PhoneNumber numberProto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_notes_fab);

        getSupportActionBar().setTitle("Call Note");

        callnotedatas = new CallNoteData();

        isFromMain = getIntent().getBooleanExtra(IS_FROM_MAIN, false);

        edttxt_number = findViewById(R.id.edttxt_number);
        edttxt_text = findViewById(R.id.edttxt_text);
        addcontact = findViewById(R.id.addcontactimg);
        mContactsAt = findViewById(R.id.edttxt_name);


        addcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Without READ_CONTACTS the picker is not started here; the answer to the
                    // request arrives in onRequestPermissionsResult, which starts the picker on a
                    // grant. Any exception is only logged.
                    if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS_CONTACT);
                    } else {
                        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
                    }
                } catch (Exception exe) {
                    Log.e("Contact Permission: ", "" + exe.toString());
                }
            }
        });


        // Get content from Main Activity
        isEdit = getIntent().getBooleanExtra("edit", false);

        if (isEdit) {

            // A missing number extra shows as the text "null" through the "" + concatenation
            // below, and the save check rejects that text.
            id = getIntent().getIntExtra("id", 1);
            name = getIntent().getStringExtra("name");
            number = getIntent().getStringExtra("number");
            note = getIntent().getStringExtra("note");

            mContactsAt.setText(name);
            edttxt_number.setText("" + number);
            edttxt_text.setText(note);

        }

        call_fab = findViewById(R.id.fab_call_note);
        call_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At save time the form is always the source, not the intent values, so edits to
                // prefilled fields take effect.
                name = mContactsAt.getText().toString();
                number = edttxt_number.getText().toString();
                // Because of the "- " prefix the note is never empty, so an empty note box still
                // passes the check below and is saved as "- ".
                note = "- " + edttxt_text.getText().toString();

                // Only hyphens and spaces are removed; other characters such as parentheses or a
                // leading plus stay and count toward the length. Example: "98765-43210" becomes
                // "9876543210", which has ten characters.
                number = number.replaceAll("-", "");
                number = number.replaceAll(" ", "");

                Log.e("code in add DB", "" + number);

                // A short number shows this toast and then also fails the combined check below, so
                // two toasts appear and nothing is saved.
                if (number.length() < 10) {
                    Toast.makeText(Call_Notes_FAB.this, "You Must Have to enter The 10 Digit Number !!!", Toast.LENGTH_SHORT).show();

                }

                // The "null" comparison catches a number field filled by a contact lookup that
                // found no phone, where "" + null produced that text.
                if (name == null || name.isEmpty() || number == null || number.isEmpty() || number.equalsIgnoreCase("null")
                        || number.length() < 10 || note == null || note.isEmpty()) {
                    Toast.makeText(Call_Notes_FAB.this, "You Must Have to enter The Value for all Field !!!", Toast.LENGTH_SHORT).show();

                } else {

                    // DB Adapter initialize
                    if (ConstantData.dbAdapter == null) {
                        // The adapter is a static field shared with other code: it is created and
                        // opened here only if it is still null, and this screen does not close it.
                        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(Call_Notes_FAB.this);
                        ConstantData.dbAdapter.open();

                    }

                    ContentValues values = new ContentValues();
                    values.put("name", name);
                    values.put("note", note);

                    // Exactly ten characters are stored as typed; anything longer is parsed first.
                    // If the parse throws or the number is not valid, it is stored as entered.
                    if (number.length() == 10) {
                        values.put("mobile_number", number);

                    } else if (number.length() > 10) {

                        // Longer numbers are stored without their country code
                        values.put("mobile_number", number);
                        // Example: "+919876543210" (13 characters) is parsed against the device's
                        // region; if it is judged valid, the national number 9876543210 replaces
                        // the raw value put above. getNationalNumber returns a long, so any
                        // leading zero in the national part is dropped.
                        PhoneNumberUtil phoneUtility = PhoneNumberUtil.getInstance();
                        try {
                            numberProto = phoneUtility.parse(number, Locale.getDefault().getCountry());

                            boolean isValid = phoneUtility.isValidNumber(numberProto);

                            if (isValid) {
                                String s = String.valueOf(numberProto.getNationalNumber());

                                Log.e("s: ", "" + s);

                                values.put("mobile_number", s);

                                Log.e("Country Code: ", "" + numberProto.getCountryCode());
                                Log.e("Country number: ", "" + numberProto.getNationalNumber());

                            } else
                                Log.e("Invalid number format: ", "" + number);


                        } catch (Exception e) {
                            Log.e("cant parse phoneNumber ", "" + e.toString());
                        }


                    }


                    // Edit mode updates the row whose id matches the "id" extra, and otherwise a
                    // new row is inserted; a number shorter than ten characters never reaches
                    // here.
                    if (isEdit) {
                        ConstantData.dbAdapter.updateTableData("call_notes", values, "id = " + id, null);
                    } else {
                        ConstantData.dbAdapter.insertTableData("call_notes", values);
                    }


                    if (isFromMain) {

                        Intent intent = new Intent(Call_Notes_FAB.this, Call_Note.class);
                        // The flag starts Call_Note as a new task from this activity context;
                        // finish() then runs in both branches and removes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    finish();
                }
            }
        });


    }



    @Override
    protected void onStart() {
        // for take colorid from preferences
        try {
            // Runs on every start, not only on creation, so a colour changed elsewhere is applied
            // when the user returns here.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String value = sharedPreferences.getString("color_id", null);
            Log.e("ColorID_VAlue", "" + value);

            if (value != null) {
                // Each recognised key tints the save button and the contact icon and builds the
                // action bar drawable from the matching colour resource; "reset" uses
                // background_button.
                switch (value) {

                    case "First":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_first)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_first));

                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_first));
                        break;


                    case "Second":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_second)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_second));

                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_second));
                        break;

                    case "Third":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_third)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_third));

                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_third));
                        break;

                    case "Fourth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fourth)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_fourth));

                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fourth));

                        break;

                    case "Fifth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fifth)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_fifth));

                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_fifth));

                        break;

                    case "Sixth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_sixth)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_sixth));

                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_sixth));

                        break;

                    case "Seventh":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_seventh)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_seventh));

                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_seventh));

                        break;

                    case "Eightth":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_eightth)));
                        addcontact.setColorFilter(getResources().getColor(R.color.color_eightth));


                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_eightth));

                        break;

                    case "reset":
                        call_fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.background_button)));
                        addcontact.setColorFilter(getResources().getColor(R.color.background_button));
                        colorDrawable = new ColorDrawable(getResources().getColor(R.color.background_button));

                        break;
                }
                // For a value that matches no case, colorDrawable keeps the drawable from an
                // earlier start, or null on the first one.
                getSupportActionBar().setBackgroundDrawable(colorDrawable);

            }

        } catch (Exception ex) {
            Log.e("MainActivity : ", "" + ex.toString());
        }
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK && requestCode == 3) {
            data.getStringExtra("CallPrefix");
        }

        // Only the contact picker result is handled; a cancelled pick leaves the fields untouched.
        switch (requestCode) {
            case REQUEST_CODE_PICK_CONTACTS:
                if (resultCode == RESULT_OK) {

                    Log.d("Response: ", data.toString());

                    // uriContact must be set before the two lookups, since both query it; the name
                    // is filled first, then the number.
                    uriContact = data.getData();

                    retrieveContactName();
                    retrieveContactNumber();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private List<String> getAllContactNames() {
        List<String> allContactNames = new ArrayList<String>();

        try {
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Log.e("Name :", "" + name);
                    if (name != null) {
                        allContactNames.add(name);
                    }

                }
            }

        } catch (NullPointerException ie) {
            Log.e("getAllContactNames()", ie.getMessage());
        }

        return allContactNames;
    }

    private void retrieveContactNumber() {

        String contactNumber = null;

        // Two queries: the picked URI gives the contact _ID, then the phone table is filtered by
        // that CONTACT_ID. Only the first phone row is used, so a contact with several numbers
        // yields whichever one the provider returns first.
        Cursor cursor = getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts._ID},
                null, null, null);
        if (cursor.moveToFirst()) {
            contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        }

        cursor.close();

        Log.d("Contact ID: ", "" + contactID);

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,

                null,

                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID,
                null,
                null);

        // With no phone row, contactNumber stays null and the field shows the text "null", which
        // the save check rejects.
        if (cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
        }

        cursorPhone.close();
        edttxt_number.setText("" + contactNumber);

        Log.d("Contact Phone Number: ", "" + contactNumber);


    }

    private void retrieveContactName() {

        String contactName = null;
        // querying contact data store
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
        // With no row, contactName stays null and the name field shows the text "null".
        if (cursor.moveToFirst()) {

            // DISPLAY_NAME = The display name for the contact.
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }

        cursor.close();
        mContactsAt.setText("" + contactName);
        Log.e("Contact Name: ", "" + contactName);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {


        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS_CONTACT) {

            // An empty result array or a denial leaves the screen unchanged; a grant opens the
            // same picker that the contact icon opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
            }

        }

    }


}
