/*
 * Runs the main screen against an in-process contacts provider and checks the Contacts tab end to
 * end. It covers the READ_CONTACTS gate, the sorted list and its cached copy in shared
 * preferences, the A-Z index strip, the call dialog and the search filter. openContactTab
 * registers the provider and makes AsyncTask work run inline before the activity is built, so
 * loading finishes within settle(). Because the provider answers every query itself, each
 * contact's name, id and number are known in advance.
 */
package com.evvato.notes.callreminder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    /** Contacts "Zora" .. "Aora" (id 0..25, newest letter first) and one without a number. */
    public static class FakeContactsProvider extends ContentProvider {
        /**
         * Throws SecurityException unless READ_CONTACTS is granted, so the tab meets the
         * permission gate. Phone URIs get one number, +1555010 followed by the first selection
         * argument; with 13, Mora's id, that is +155501013. Any other URI gets the contact list.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("READ_CONTACTS not granted");
            }
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"+1555010" + args[0]});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            // Row i is the letter 'Z' minus i followed by ora, with id i: Zora is 0, Mora 13 and
            // Aora 25. All 26 rows say they have a number.
            for (int i = 0; i < 26; i++) {
                contacts.addRow(new Object[]{i, (char) ('Z' - i) + "ora", null, "1"});
            }
            // One contact without a phone number, which the tests expect to be left out of both
            // the list and the cache.
            contacts.addRow(new Object[]{99, "Nophone", null, "0"});
            return contacts;
        }

        /**
         * Only query is used here; creation succeeds, and the other operations return null or 0
         * and store nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void settle() {
        // Advances the paused main looper by 100 ms of virtual time, running posted and delayed
        // work such as layout and list updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the main screen over the fake contacts and returns its Contacts tab. */
    private static Contact_Tab openContactTab() {
        // Registers the provider under the contacts authority, so ContentResolver queries for
        // contacts reach it.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // AsyncTask bodies run on the calling thread, so contact loading completes during setup
        // and settle instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Contact_Tab is a child of the fragment in R.id.container; null is returned if no child
        // is one.
        Fragment mainFragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Contact_Tab tab = null;
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments())
            if (f instanceof Contact_Tab) tab = (Contact_Tab) f;
        return tab;
    }

    @Test
    public void grantingTheContactsPermissionFillsTheList() {
        Contact_Tab tab = openContactTab();
        RecyclerView list = tab.getView().findViewById(R.id.lstCallLOG);
        // Without the permission the provider throws and the list stays empty.
        assertEquals(0, list.getAdapter().getItemCount());

        // Grants the permission on the shadow application, then calls the tab's callback directly
        // with request code 123 and a granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        tab.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // 26 rows: every lettered contact, without Nophone.
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void contactsTab_listsCachesIndexesFiltersAndOpensTheCallDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Contact_Tab tab = openContactTab();
        MainActivity activity = (MainActivity) tab.getActivity();
        RecyclerView list = tab.getView().findViewById(R.id.lstCallLOG);

        // Contacts with a number, sorted by name, and the cache written
        assertEquals(26, list.getAdapter().getItemCount());
        // The loaded list is also kept as text under ContactArray; it holds Mora with her number
        // and leaves out the contact without one.
        String cache = activity.getSharedPreferences("CallReminder_SharedPreference", 0).getString("ContactArray", "");
        assertTrue(cache.contains("Mora") && cache.contains("+155501013"));
        assertFalse(cache.contains("Nophone"));

        // Touching "M" on the A-Z strip brings the M row to the top
        float density = activity.getResources().getDisplayMetrics().density;
        // x is 14 dp in from the list's right edge, on the A-Z strip.
        float x = list.getWidth() - 14 * density;
        // y is 12.5 slots down a band set 4 dp in from top and bottom and split into 26 slots: the
        // middle of the 13th slot, M. For example, with height 808 at density 1, 4 + 800 / 26 *
        // 12.5 is about 388.6.
        float y = 4 * density + (list.getHeight() - 8 * density) / 26 * 12.5f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // Aora to Lora are 12 rows, so Mora sits at position 12 and is scrolled to the top.
        assertEquals(12, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // A row opens the call/SMS dialog; Call opens the dialer with that number
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mora", ((TextView) dialog.findViewById(R.id.dialog_title_call)).getText().toString());
        dialog.findViewById(R.id.linearCall).performClick();
        // Call starts ACTION_DIAL with Mora's provider number rather than placing a call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+155501013", dial.getDataString());

        // Typing in the search field filters the rows by name
        ((TextView) tab.getView().findViewById(R.id.inputSearch)).setText("mo");
        // The filtered rows can arrive only after real time passes, so the loop sleeps 10 ms and
        // idles the looper up to 100 times, about one second, until one row is left.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Of the 26 names, only Mora contains mo, ignoring case.
        assertEquals(1, list.getAdapter().getItemCount());
        // settle lets the RecyclerView lay out the filtered row, so position 0 has a holder.
        settle();
        assertEquals("Mora", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txtName)).getText().toString());
    }
}
