/*
 * Screen for creating or editing a call note made of a contact name, a phone number and a note
 * text. The name and number can be typed, or filled from the system contact picker; on Android 6.0
 * and later the picker opens only once READ_CONTACTS is granted, either at once or through
 * onRequestPermissionsResult. onActivityResult then copies the picked contact's name and mobile
 * number into the fields. The save button checks the fields, normalises the number, and inserts or
 * updates a row in the call_notes table through the shared ConstantData.dbAdapter. onStart tints
 * the button, the contact icon and the action bar from a stored colour preference.
 */
package com.evvato.notes.callreminder;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvato.notes.callreminder.Data.CallNoteData;
import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads optional intent extras: "edit" together with "id", "name", "number" and "note" to open an
 * existing note, and IS_FROM_MAIN to return to Call_Note after saving.
 */
public class Call_Notes_FAB extends AppCompatActivity {

    /**
     * Row id of the note being edited; it is used only in the update's where clause, when isEdit
     * is true.
     */
    private int id;
    /**
     * Request code sent with the contact picker intent and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    /**
     * Intent extra key; when it is true, saving starts Call_Note before this screen finishes.
     */
    public static final String IS_FROM_MAIN = "IsFromMain";
    private String name, number, note,contactID;
    private Uri uriContact;
    private FloatingActionButton call_fab;
    private ConstantData callreminder_sharedPreference;
    private Gson gson;
    private String gsoncallnoteData;
    private EditText edttxt_number, edttxt_text;
    private CallNoteData callnotedatas;
    private boolean isEdit = false;
    private boolean isFromMain = false;
    private Phonenumber.PhoneNumber numberProto;
    private ImageView addcontact;
    private ColorDrawable colorDrawable;
    /**
     * Request code for the READ_CONTACTS prompt, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CONTACT = 122;
    private AutoCompleteTextView mContactsAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.call_notes_fab);
        getSupportActionBar().setTitle("Call Note");

        callnotedatas = new CallNoteData();

        isFromMain = getIntent().getBooleanExtra(IS_FROM_MAIN, false);
        edttxt_number = (EditText) findViewById(R.id.edttxt_number);
        edttxt_text = (EditText) findViewById(R.id.edttxt_text);
        addcontact = (ImageView) findViewById(R.id.addcontactimg);
        mContactsAt = (AutoCompleteTextView) findViewById(R.id.edttxt_name);

        addcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Runtime permission applies only from Android 6.0. If READ_CONTACTS is
                    // missing, the request is made and this click ends; the picker is opened later
                    // from onRequestPermissionsResult once the user grants it. Older versions
                    // grant the permission at install, so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS_CONTACT);
                            return;
                        }
                        else{
                            Intent getContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(getContacts, REQUEST_CODE_PICK_CONTACTS);
                        }
                    }
                    else {
                        Intent getContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(getContacts, REQUEST_CODE_PICK_CONTACTS);
                    }
                }
                catch (Exception e)
                {
                    Log.e("Contact Permission: ",e.toString());
                }

            }
        });

         /*Fill the fields when an existing note is opened for editing*/
        isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit){
            // Defaults to 1 when the extra is absent.
            id = getIntent().getIntExtra("id", 1);
            name = getIntent().getStringExtra("name");
            number = getIntent().getStringExtra("number");
            note = getIntent().getStringExtra("note");


            mContactsAt.setText(name);
            // Concatenating with an empty string turns a missing number into the visible text
            // null.
            edttxt_number.setText(number + "");
            edttxt_text.setText(note);
        }


        call_fab  = (FloatingActionButton)findViewById(R.id.fab_call_note);
        call_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = mContactsAt.getText().toString();
                number = edttxt_number.getText().toString();
                // The stored note text always begins with a dash and a space.
                note = "- "+edttxt_text.getText().toString();

                // Only spaces are removed, so "98765 43210" becomes the ten-character
                // "9876543210". Dashes, brackets and a leading plus remain and count toward the
                // length.
                number = number.replaceAll(" ","");
                Log.e("code in add DB", number + "");

                // Short numbers also fail the combined check below, which shows its own message
                // and blocks the save.
                if (number.length() < 10){
                    Toast.makeText(Call_Notes_FAB.this, "You Must Have to enter The 10 Digit Number !!!", Toast.LENGTH_SHORT).show();
                }

                // The literal "null" is rejected here. This covers the text that a contact without
                // a mobile number leaves in the number field (see retrieveContactNumber).
                if (name == null || name.isEmpty() || number == null || number.isEmpty() || number.equalsIgnoreCase("null") || number.length() < 10 || note == null || note.isEmpty()){
                    Toast.makeText(Call_Notes_FAB.this, "You Must Have to enter The Value for all Field !!!", Toast.LENGTH_SHORT).show();
                }else {
                    // The adapter is a static shared across screens. It is created and opened here
                    // only if nothing has set it yet.
                    if (ConstantData.dbAdapter == null){
                        ConstantData.dbAdapter = new Call_Reminder_DBAdapter(Call_Notes_FAB.this);
                        ConstantData.dbAdapter.open();

                    }
                    ContentValues cv = new ContentValues();
                    cv.put("name", name);
                    cv.put("note", note);

                    // Exactly ten characters are stored as typed. Longer input is parsed instead,
                    // and a valid parse stores its national part; otherwise it is stored as entered.
                    if (number.length() == 10){
                        cv.put("mobile_number", number);
                    }
                    else if(number.length() > 10)
                    {
                        // Longer numbers are parsed and stored as their national part only
                        cv.put("mobile_number", number);
                        // For example, "+919876543210" (13 characters) is parsed with the device's
                        // country as the default region. The explicit +91 takes precedence over
                        // that region, and if the number is valid its national part 9876543210
                        // replaces the raw value put above. Without a leading plus, the default
                        // region decides the country.
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        try
                        {
                            numberProto = phoneUtil.parse(number, Locale.getDefault().getCountry());

                            if (phoneUtil.isValidNumber(numberProto)){

                                // getNationalNumber returns a long, so any leading zero of the
                                // national part is not part of the stored string.
                                String s = String.valueOf(numberProto.getNationalNumber());
                                Log.e("s: ",""+s);
                                cv.put("mobile_number", s);
                                Log.e("Country Code: ",""+numberProto.getCountryCode());
                                Log.e("Country number: ",""+numberProto.getNationalNumber());
                            }
                            else {
                                Log.e("Invalid number format: ", number + "");
                            }
                        }
                        catch(Exception e)
                        {
                            Log.e("cant parse phoneNumber " ,""+e.toString());
                        }
                    }

                    // An edit rewrites the row whose id matches; otherwise a new row is inserted.
                    if (isEdit){
                        ConstantData.dbAdapter.updateTableData("call_notes", cv, "id = "+id, null);
                    }else {
                        ConstantData.dbAdapter.insertTableData("call_notes", cv);
                    }

                    // Opening Call_Note here means the user sees the list after saving, not just
                    // the previous screen.
                    if (isFromMain){
                        Intent intentMain = new Intent(Call_Notes_FAB.this, Call_Note.class);
                        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentMain);
                    }
                    // The screen closes after every save that passes the checks, whether or not
                    // Call_Note was started.
                    finish();
                }
            }
        });



    }

    @Override
    protected void onStart() {
        // Runs after onCreate, so call_fab and addcontact are already bound. Any exception, such
        // as a missing action bar, is logged and the default look stays.
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Call_Notes_FAB.this);
            // If the preference is absent, no tint is applied at all.
            String ColorVal = sp.getString("color_id", null);
            Log.e("ColorID_VAlue",""+ColorVal);

            if (ColorVal != null){
                // Each named value tints the button, the contact icon and the action bar with one
                // colour; "reset" uses the default button colour.
                switch (ColorVal) {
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
                    // An unknown value leaves colorDrawable as it was, which is null on the first
                    // start.
                    default:
                        break;

                }
                getSupportActionBar().setBackgroundDrawable(colorDrawable);
            }
        } catch (Exception e) {
            Log.e("MainActivity : ",""+e.toString());
        }
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==RESULT_OK && requestCode==3){
            data.getStringExtra("CallPrefix");
        }

        // The picked contact's URI must be stored before either retrieve method runs, because both
        // query it.
        if(requestCode == REQUEST_CODE_PICK_CONTACTS &&
                resultCode == Activity.RESULT_OK) {
            Log.d("Response: ", data.toString());
            uriContact = data.getData();

            retrieveContactName();
            retrieveContactNumber();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Closes without saving, so anything typed in the fields is discarded.
        finish();
        super.onBackPressed();
    }

    /**
     * Collects the display name of every contact and skips null names; a null cursor gives an
     * empty list. Only NullPointerException is caught, so other query failures propagate to the
     * caller.
     */
    private List<String> getAllContactNames() {
        List<String> phoneNamesList = new ArrayList<>();

        try {
            Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Log.e("Name :",""+displayName);

                    if (displayName != null) {
                        phoneNamesList.add(displayName);
                    }
                }
            }

        } catch (NullPointerException ex) {
            Log.e("getAllContactNames()",ex.getMessage());
        }

        return phoneNamesList;
    }


    /**
     * Runs two queries: first the picked contact's _ID from uriContact, then the Phone table
     * filtered by that ID and TYPE_MOBILE. Only the first mobile number is used. If the contact
     * has none, phone stays null and the field shows the text null, which the save check rejects.
     */
    private void retrieveContactNumber(){
        // getting contacts ID
        Cursor cursorID = getContentResolver().query(uriContact,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        // If the URI yields no row, contactID keeps its earlier value, which may still be null.
        if (cursorID.moveToFirst()) {

            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }

        cursorID.close();

        Log.d("Contact ID: ","" + contactID);

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},

                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,

                new String[]{contactID},
                null);

        String phone = null;

        if(cursorPhone.moveToFirst())
        {
            phone = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }

        cursorPhone.close();

        edttxt_number.setText(phone + "");
        Log.d("Contact Phone Number: ", "" + phone);
    }

    /**
     * Reads DISPLAY_NAME from the first row for uriContact and puts it in the name field; with no
     * row, the field shows the text null.
     */
    private void retrieveContactName(){
        String contactName = null;
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
        if (cursor.moveToFirst()) {

            contactName = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME));
        }

        cursor.close();

        mContactsAt.setText(contactName + "");
        Log.e("Contact Name: ", "" + contactName);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the picker only when the first result is a grant. A denial, or an empty result
        // from a cancelled prompt, does nothing.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS_CONTACT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent getContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(getContacts, REQUEST_CODE_PICK_CONTACTS);
            }
        }
    }
}
