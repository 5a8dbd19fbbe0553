/*
 * Exercises call notes through their screens. Call_Notes_FAB is filled in and saved, and rows are
 * read back straight from the call_notes table. Call_Note (an activity) and Call_Note_fragment
 * (opened from MainActivity's drawer) are checked to list notes, to edit them through an intent
 * that reopens Call_Notes_FAB, and to delete them. Every test starts with ConstantData.dbAdapter
 * cleared, and rows() treats an adapter that is still null as an empty table. A stub contacts
 * provider serves one contact to the picker. The last tests cover the validation toasts and how
 * numbers are normalised before they are stored.
 */
package com.evvato.notes.callreminder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.fragment.Call_Note_fragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: call notes are saved, refused, listed (Call_Note activity and drawer fragment), edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CallNotesTest {

    @Before
    public void freshDb() {
        // Dropping the shared adapter before every test means that whatever the screens open next
        // belongs to this test, not to an earlier one.
        ConstantData.dbAdapter = null;
    }

    /** Fills Call_Notes_FAB (started with the given intent) and taps save; returns the screen. */
    static Call_Notes_FAB save(Intent intent, String name, String number, String note) {
        // setup() runs create, start and resume, so the form fields exist before they are filled
        // in.
        Call_Notes_FAB fab = Robolectric.buildActivity(Call_Notes_FAB.class, intent).setup().get();
        ((TextView) fab.findViewById(R.id.edttxt_name)).setText(name);
        ((TextView) fab.findViewById(R.id.edttxt_number)).setText(number);
        ((TextView) fab.findViewById(R.id.edttxt_text)).setText(note);
        // The save button both validates and stores. On success the screen finishes; on refusal it
        // shows toasts and stays open. Callers check which of the two happened.
        fab.findViewById(R.id.fab_call_note).performClick();
        return fab;
    }

    static Intent fabIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), Call_Notes_FAB.class);
    }

    private static String rows() {
        // A null adapter means nothing opened the database in this test, for example after only
        // refused saves, so it reads as no rows.
        if (ConstantData.dbAdapter == null) return "";
        // Rows are joined in id order, each as name|mobile_number|note followed by ';'. For
        // example, a single note reads as "Ann|9876543210|- Ask about invoice;".
        Cursor c = ConstantData.dbAdapter.execQuery("SELECT name, mobile_number, note FROM call_notes ORDER BY id", null);
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) s.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getString(2)).append(';');
        c.close();
        return s.toString();
    }

    private static String rowText(RecyclerView list, int i, int id) {
        // Reads a row by its index among the RecyclerView's attached children, so it only works
        // for rows that are currently laid out.
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void saveFromMainListEditAndDeleteInCallNote() {
        // With IS_FROM_MAIN the save goes on to start Call_Note. The typed "98765 43210" is stored
        // without its space, and the note gains a "- " prefix.
        Call_Notes_FAB fab = save(fabIntent().putExtra(Call_Notes_FAB.IS_FROM_MAIN, true), "Ann", "98765 43210", "Ask about invoice");
        assertTrue(fab.isFinishing());
        assertEquals("Ann|9876543210|- Ask about invoice;", rows());
        Intent list = shadowOf(fab).getNextStartedActivity();
        assertEquals(Call_Note.class.getName(), list.getComponent().getClassName());

        // The list screen is built from the intent the save started, so it sees whatever extras
        // the save put on it.
        Call_Note screen = Robolectric.buildActivity(Call_Note.class, list).setup().get();
        RecyclerView rv = screen.findViewById(R.id.call_note_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", rowText(rv, 0, R.id.txtname_call_note));
        assertEquals("9876543210", rowText(rv, 0, R.id.txtnumber_call_note));
        assertEquals("- Ask about invoice", rowText(rv, 0, R.id.txtnote_call_note));
        // The call_note view on this screen starts a new Call_Notes_FAB.
        screen.findViewById(R.id.call_note).performClick();
        assertEquals(Call_Notes_FAB.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Tapping a row opens a dialog; its call_edit and call_delete buttons are found on the
        // latest dialog.
        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("edit", false));
        // The editor is built from the edit intent and arrives with the stored number filled in.
        // Saving replaces that row's note instead of adding a second row, so rows() still shows
        // one entry.
        Call_Notes_FAB editor = Robolectric.buildActivity(Call_Notes_FAB.class, edit).setup().get();
        assertEquals("9876543210", ((TextView) editor.findViewById(R.id.edttxt_number)).getText().toString());
        ((TextView) editor.findViewById(R.id.edttxt_text)).setText("Paid");
        editor.findViewById(R.id.fab_call_note).performClick();
        assertEquals("Ann|9876543210|- Paid;", rows());

        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_delete).performClick();
        // Idling lets the delete's posted work finish before both the adapter count and the table
        // are checked for emptiness.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("", rows());
    }

    @Test
    public void drawerCallNoteListsEditsAndDeletes() {
        // Both notes are saved without IS_FROM_MAIN, and the second one is expected at list
        // position 1, so the list keeps the order of saving.
        save(fabIntent(), "Ann", "9876543210", "One");
        save(fabIntent(), "Bob", "9123456780", "Two");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.call_note, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Call_Note_fragment);
        RecyclerView rv = main.findViewById(R.id.call_note_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Bob", rowText(rv, 1, R.id.txtname_call_note));
        main.findViewById(R.id.call_note).performClick();
        assertEquals(Call_Notes_FAB.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Editing the second row passes its name, its number and its stored note, including the "-
        // " prefix, to Call_Notes_FAB as string extras, together with edit=true.
        rv.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(Call_Notes_FAB.class.getName(), edit.getComponent().getClassName());
        assertEquals("Bob", edit.getStringExtra("name"));
        assertEquals("9123456780", edit.getStringExtra("number"));
        assertEquals("- Two", edit.getStringExtra("note"));
        assertTrue(edit.getBooleanExtra("edit", false));

        // Deleting the first row leaves only the second, both in the list and in the table.
        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Bob|9123456780|- Two;", rows());
    }

    /** One contact, id 7 "Dana", whose phone row is found by the picker's contact_id selection. */
    public static class OneContactProvider extends ContentProvider {
        /**
         * Any URI under Phone.CONTENT_URI gets a cursor with a single NUMBER column. That cursor
         * has a row only when the selection is exactly Phone.CONTACT_ID followed by " = 7"; any
         * other selection, or passing the id as an argument, gives an empty cursor. Every other
         * URI gets the one contact row, with _id 7.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{Phone.NUMBER});
                if ((Phone.CONTACT_ID + " = 7").equals(selection)) phones.addRow(new Object[]{"98765 43210"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contacts.addRow(new Object[]{7, "Dana"});
            return contacts;
        }

        /**
         * onCreate returns true so the provider counts as started; the write methods do nothing,
         * because only queries are served.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactPickerFillsNameAndNumberAfterThePermission() {
        // Registering the stub under ContactsContract.AUTHORITY sends the app's contacts queries
        // to it for this test.
        Robolectric.setupContentProvider(OneContactProvider.class, ContactsContract.AUTHORITY);
        Call_Notes_FAB fab = Robolectric.buildActivity(Call_Notes_FAB.class, fabIntent()).setup().get();
        fab.findViewById(R.id.addcontactimg).performClick();
        // Tapping the contact icon without the permission asks for READ_CONTACTS first.
        String[] asked = shadowOf(fab).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_CONTACTS, asked[0]);
        // Without the permission only the permission request starts, no picker.
        assertEquals(122, shadowOf(fab).getNextStartedActivityForResult().requestCode);
        // Nothing else was started, so the picker waits for the permission result.
        assertNull(shadowOf(fab).getNextStartedActivityForResult());
        // Granting in the shadow and then calling the result callback by hand with request code
        // 122 acts as the user allowing access; that callback is what starts the ACTION_PICK
        // picker.
        shadowOf(fab).grantPermissions(Manifest.permission.READ_CONTACTS);
        fab.onRequestPermissionsResult(122, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(fab).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked contact URI ends in id 7. The stub answers it with the display name and then
        // with the phone row, whose "98765 43210" is stored as 9876543210.
        shadowOf(fab).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Dana", ((TextView) fab.findViewById(R.id.edttxt_name)).getText().toString());
        ((TextView) fab.findViewById(R.id.edttxt_text)).setText("Hi");
        fab.findViewById(R.id.fab_call_note).performClick();
        assertEquals("Dana|9876543210|- Hi;", rows());
    }

    @Test
    public void refusesShortNumberAndEmptyField() {
        // "98765-4321" has only nine digits. This one save shows two toasts, the number warning
        // first and then the all-fields warning, so showedToast finds the first and the latest
        // toast is the second.
        Call_Notes_FAB fab = save(fabIntent(), "Ann", "98765-4321", "x");
        assertTrue(ShadowToast.showedToast("You Must Have to enter The 10 Digit Number !!!"));
        assertEquals("You Must Have to enter The Value for all Field !!!", ShadowToast.getTextOfLatestToast());
        // An empty name shows only the all-fields toast, which brings the total to three. Neither
        // save writes a row, and the first screen stays open.
        save(fabIntent(), "", "9876543210", "x");
        assertEquals("You Must Have to enter The Value for all Field !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("", rows());
        assertFalse(fab.isFinishing());
    }

    @Test
    public void longNumbersAreStoredAsTheirNationalNumber() {
        // With its +91 prefix the number is valid and is stored as its ten national digits,
        // 9876543210.
        save(fabIntent(), "Ann", "+91 98765-43210", "a");
        // This number keeps its +1 and only loses its spaces, giving "+120255501999".
        save(fabIntent(), "Bob", "+1 202 555 01999", "b");
        // A valid international number loses its country code; an invalid long one is saved as typed.
        assertEquals("Ann|9876543210|- a;Bob|+120255501999|- b;", rows());
    }
}
