/*
 * Shows the device's contacts that have a phone number in a sorted, searchable list, and opens a
 * dialog on each row to dial or text that contact. A background task reads the contacts provider,
 * sorts the result by name ignoring case, hands it to ContactsAdapter, and saves it as Gson JSON
 * in shared preferences under "ContactArray". Later views reuse that JSON while READ_CONTACTS is
 * granted instead of querying again. A swipe, a granted contacts permission or an empty cache
 * starts a fresh read. The fragment field mContactDatas is the list the adapter displays: the
 * adapter constructor, the filter, setContactsData and setList replace it, and the row dialog and
 * permission results index into it.
 */
package com.evvato.notes.callreminder.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvato.notes.callreminder.Data.ContactData;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.evvato.notes.callreminder.Data.DrawableManager;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.indexablelistview.util.StringMatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Contact_Tab extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Request codes for requestPermissions, matched again in onRequestPermissionsResult. Only the
     * contacts code is sent by requestContactsPermission; the other two are only matched in the
     * switch.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CONTACt = 123;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CALL = 121;
    private final int REQUEST_CODE_ASK_PERMISSIONS_SMS = 122;
    private String deviceId_md5;
    private RecyclerView rvContacts;
    private ContactsAdapter contactsAdapter;
    /**
     * mContactDatas is the list currently displayed by the adapter. contactDatas is the full list
     * from the cache or the provider, and it is set to null when a cache exists but READ_CONTACTS
     * is not granted.
     */
    private ArrayList<ContactData> mContactDatas, contactDatas;
    /**
     * Index into mContactDatas that the call and SMS branches of onRequestPermissionsResult read.
     */
    private int positionContact;
    private TextView search;
    /**
     * Decides whether the load task shows a blocking dialog. It starts true; a swipe sets it
     * false, and nothing in this class sets it back, so every later load runs without the dialog.
     */
    boolean showProgress = true;
    private Menu menu;

    private MainFragment mainFragment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SharedPreferences preferences;
    private Gson gson;
    private RecyclerView.LayoutManager mLayoutManager;
    private DrawableManager drawableManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        // The parent fragment is cast to MainFragment, so attaching under any other parent type
        // throws ClassCastException.
        mainFragment = (MainFragment) getParentFragment();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_tab, container, false);

        try {
            search = (TextView) view.findViewById(R.id.inputSearch);
            drawableManager = new DrawableManager();
            contactDatas = new ArrayList<>();
            rvContacts = (RecyclerView) view.findViewById(R.id.lstCallLOG);
            // The list's own size does not depend on its contents, so adapter changes skip a full
            // layout pass.
            rvContacts.setHasFixedSize(true);
            rvContacts.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

            mLayoutManager = new LinearLayoutManager(getActivity());
            rvContacts.setLayoutManager(mLayoutManager);

            // SwipeRefreshLayout
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
            // Scheme colors for animation
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Only the swipe spinner shows for this load and for all later ones.
                    showProgress = false;
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(true);
                    // Each load needs a new task instance, because an AsyncTask can execute only
                    // once.
                    new readContactsAsyncClass().execute();
                }
            });
        } catch (Exception e) {
            // A setup failure only shows a toast; the later blocks still run with whatever fields
            // were set.
            Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
        }

        try {
            gson = new Gson();
            preferences = getActivity().getSharedPreferences("CallReminder_SharedPreference", Context.MODE_PRIVATE);
            // The TypeToken keeps the generic element type, so Gson builds ContactData objects
            // rather than plain maps.
            Type type = new TypeToken<ArrayList<ContactData>>() {
            }.getType();
            String contacts = preferences.getString("ContactArray", null);
            // When no cache exists, contactDatas stays the empty list created above, so the next
            // block starts a read.
            if (contacts != null && contacts.length() > 0) {
                int permissionCheck = getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    contactDatas = gson.fromJson(contacts, type);
                } else {
                    // A null list makes the next block start a read. Without the permission that
                    // read gets no rows and finishes with an empty list.
                    contactDatas = null;
                }
            }
        } catch (Exception e) {
            Log.e("AnalyticsView", e.toString());
        }

        try {
            // The cached list is used as stored; it was already sorted before it was saved.
            if (contactDatas != null && contactDatas.size() != 0) {
                Log.e("Contact Data Size", "" + contactDatas.size());
                contactsAdapter = new ContactsAdapter(contactDatas);
                rvContacts.setAdapter(contactsAdapter);
                contactsAdapter.notifyDataSetChanged();
            } else {
                new readContactsAsyncClass().execute();

                Log.e("Contact Data Size", "" + contactDatas.size());

            }
        } catch (Exception e) {
            Log.e("there is no Conatact", "" + e.toString());
        }

        try {
            // Every text change runs the adapter's ItemFilter against originalData, so deleting
            // characters widens the results again.
            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    if (contactsAdapter != null)
                        contactsAdapter.getFilter().filter(cs);

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("there nocharacter match", "" + e.toString());
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Asks for READ_CONTACTS each time the tab becomes visible to the user.
        if (isVisibleToUser) {
            requestContactsPermission();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Requests the permission only while it is missing. The answer arrives in
     * onRequestPermissionsResult under the contacts code, which then starts a load.
     */
    public void requestContactsPermission() {
        try {
            int permissionCheck = getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_CODE_ASK_PERMISSIONS_CONTACt);
            }
        } catch (Exception e) {
            Log.e("Contact Permission: ", e.toString());
        }

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {


            if (contactDatas != null) {
                List<ContactData> filterContact = new ArrayList();

                for (ContactData contactData : contactDatas) {
                    String query = newText.toLowerCase();
                    String NAME = contactData.getName().toLowerCase();
                    Log.e("NAME", "" + NAME);

                    if (NAME.contains(query)) {
                        filterContact.add(contactData);
                    }
                }
                // setContactsData does not notify the view itself, so the next line is required.
                contactsAdapter.setContactsData(filterContact);
                contactsAdapter.notifyDataSetChanged();


            }
        } catch (Exception e) {
            Log.e("Nodata avalible", "" + e.toString());
        }
        // Returning false leaves the SearchView's default behaviour in place.
        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Loads contacts: it shows an optional dialog on the main thread, reads the provider on a
     * worker thread, then on the main thread sorts, rebuilds the adapter and writes the cache.
     */
    private class readContactsAsyncClass extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // The dialog is not cancelable, so it blocks the screen until onPostExecute
                // dismisses it.
                if (showProgress)
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false);
            } catch (Exception e) {
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Waits 2000 ms on the worker thread before reading, so any dialog stays up at
                // least that long.
                Thread.sleep(2000);
                // readContacts replaces contactDatas on the worker thread; onPostExecute then
                // reads it on the main thread after the work finishes.
                readContacts();
            } catch (Exception e) {
                Log.e("Exception@@@@@@@", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null)
                progressDialog.dismiss();

            if (contactDatas != null) {
                Log.e(" contactDatas ", "" + contactDatas.size());
                // Sorting ignores case, so "alice", "Bob" and "carol" come out in that order
                // instead of capitals first.
                Collections.sort(contactDatas, new Comparator<ContactData>() {
                    @Override
                    public int compare(ContactData lhs, ContactData rhs) {
                        return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
                    }
                });
                try {
                    // A new adapter copies the sorted list, which also resets originalData and
                    // discards any active filter.
                    contactsAdapter = new ContactsAdapter(contactDatas);
                    rvContacts.setAdapter(contactsAdapter);
                    contactsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e(" contactDatas ", "  " + e.toString());
                }
            } else {
                Log.e(" contactDatas ", " else ");
            }

            // Saves the list for the next onCreateView or onResume. A null list is saved as the
            // JSON text "null", which Gson reads back as null, so the next load queries the
            // provider again.
            SharedPreferences.Editor editor = preferences.edit();
            Gson gsnContacts = new Gson();
            editor.putString("ContactArray", gsnContacts.toJson(contactDatas));
            // commit writes synchronously on the main thread.
            editor.commit();

            // Stops the spinner that a swipe started; for other loads it is not refreshing, so
            // nothing changes.
            if (mSwipeRefreshLayout.isRefreshing() == true)
                mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void readContacts() {
        ContentResolver cr;
        Cursor cur;
        try {
            // A fresh list is assigned before the query, so a failed query still leaves an empty
            // list rather than null.
            contactDatas = new ArrayList<>();
            cr = getActivity().getContentResolver();
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
            // This runs on the loader's worker thread, so the toast is shown on the UI thread.
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "No Contact Are saved", Toast.LENGTH_LONG).show());
            Log.e("No Contact Are saved", "" + e.toString());
            return;
        }

        // Any exception inside the loop ends the read silently, keeping the contacts added so far.
        try {
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    String imageUri = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.PHOTO_URI));

                    // HAS_PHONE_NUMBER holds a numeric string; only contacts with a value above
                    // zero get a phone lookup.
                    if (Integer.parseInt(cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        ContactData contactData = new ContactData();
                        System.out.println("name : " + name + ", ID : " + id);
                        contactData.setName(name);

                        // get the phone number
                        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        // Every phone row for this contact ID goes to setNumber in turn, so a
                        // contact with several numbers ends with the value from the last row.
                        while (pCur.moveToNext()) {
                            String phone = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contactData.setNumber(phone);
                            System.out.println("phone" + phone);
                        }
                        pCur.close();

                        // The photo URI is stored as a string. Without one, the image is left
                        // unset and the row later shows the default drawable.
                        if (imageUri != null) {
                            System.out.println(Uri.parse(imageUri));
                            Log.e("imguri", "" + imageUri);
                            try {

                                contactData.setImage(imageUri.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Contacts whose number is still empty after the phone query are not
                        // listed.
                        if (!TextUtils.isEmpty(contactData.getNumber()))
                            contactDatas.add(contactData);
                    }
                }
            }
            cur.close();
        } catch (Exception e) {
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CONTACt:
                // An empty grantResults array means the request was interrupted, so it is treated
                // as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Loads on a worker thread and rebuilds the adapter, as a swipe does.
                    new readContactsAsyncClass().execute();

                }
                break;

            case REQUEST_CODE_ASK_PERMISSIONS_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mContactDatas.get(positionContact).getNumber()));
                    startActivity(callIntent);
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_SMS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    // Opens the messaging app with the "address" extra as the recipient and an
                    // empty "sms_body".
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.putExtra("address", mContactDatas.get(positionContact).getNumber());
                    sendIntent.putExtra("sms_body", "");
                    startActivity(sendIntent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            gson = new Gson();
            preferences = getActivity().getSharedPreferences("CallReminder_SharedPreference", Context.MODE_PRIVATE);
            Type type = new TypeToken<ArrayList<ContactData>>() {
            }.getType();
            String contacts = preferences.getString("ContactArray", null);
            if (contacts != null && contacts.length() > 0) {
                int permissionCheck = getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    contactDatas = gson.fromJson(contacts, type);
                } else {
                    contactDatas = null;
                }
            }
        } catch (Exception e) {
            Log.e("AnalyticsView", e.toString());
        }

        try {
            if (contactDatas != null && contactDatas.size() != 0) {
                Log.e("Contact Data Size", "" + contactDatas.size());
                contactsAdapter = new ContactsAdapter(contactDatas);
                rvContacts.setAdapter(contactsAdapter);
                contactsAdapter.notifyDataSetChanged();
            } else {

                new readContactsAsyncClass().execute();
                Log.e("Contact Data Size", "" + contactDatas.size());
            }
        } catch (Exception e) {
            Log.e("there is no Conatact", "" + e.toString());
        }

    }

    /**
     * Binds mContactDatas to rows, filters by name through ItemFilter, and maps letter sections to
     * the first matching row.
     */
    public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements Filterable, SectionIndexer {
        private TextView textView;
        private ContactsAdapter.ItemFilter mFilter = new ContactsAdapter.ItemFilter();
        /**
         * Section letters A to Z; getPositionForSection treats index 0 as the digit section rather
         * than "A".
         */
        private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        /**
         * A snapshot taken at construction and used as the source for every filter pass.
         */
        private List<ContactData> originalData = null;
        private List<ContactData> filteredData = null;



        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtName;
            public TextView txtNumber;
            public ImageView imgUser;

            public ViewHolder(View mView) {
                super(mView);
                txtName = (TextView) mView.findViewById(R.id.txtName);
                txtNumber = (TextView) mView.findViewById(R.id.txtNumber);
                imgUser = (ImageView) mView.findViewById(R.id.imgUser);
                mView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position is taken at click time, so it indexes whatever list mContactDatas
                // holds then.
                final int position = getPosition();

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_contact);

                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int width = dm.widthPixels;
                // Makes the dialog as wide as the screen, with its height wrapping its content.
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                final LinearLayout mCall = (LinearLayout) dialog.findViewById(R.id.linearCall);
                final LinearLayout mSMS = (LinearLayout) dialog.findViewById(R.id.linearSMS);
                final TextView txtname = (TextView) dialog.findViewById(R.id.dialog_title_call);
                txtname.setText(mContactDatas.get(position).getName());

                mCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog is closed before the dial screen opens.
                        dialog.cancel();

                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + mContactDatas.get(position).getNumber()));
                        startActivity(callIntent);
                    }
                });

                mSMS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        try {
                            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                            // Uri.encode escapes characters such as "+" and spaces, so "+1 555"
                            // becomes "%2B1%20555" and the number stays intact in the smsto URI.
                            smsIntent.setData(Uri.parse("smsto:" + Uri.encode(mContactDatas.get(position).getNumber())));
                            startActivity(smsIntent);
                        } catch (Exception e) {
                            Log.e("Send SMS issue: ", "" + e.toString());
                        }

                    }
                });
                dialog.show();

            }
        }


        /**
         * Each of the three lists is its own ArrayList copy of the argument, so later changes to
         * the caller's list do not affect them. The contact objects themselves are shared.
         */
        public ContactsAdapter(List<ContactData> contactDatas) {
            mContactDatas = new ArrayList<ContactData>(contactDatas);
            filteredData = new ArrayList<ContactData>();
            originalData = new ArrayList<ContactData>();
            filteredData.addAll(mContactDatas);
            originalData.addAll(mContactDatas);
        }

        @Override
        public ContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_contact, parent, false);
            ContactsAdapter.ViewHolder viewHolder = new ContactsAdapter.ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ContactsAdapter.ViewHolder holder, int position) {
            try {
                holder.txtName.setText(mContactDatas.get(position).getName());
                holder.txtNumber.setText(mContactDatas.get(position).getNumber());
                Log.e("Image URL: ", "" + mContactDatas.get(position).getImage());
                // Each bind sets an image in both branches, so a recycled row never keeps the
                // previous contact's picture.
                if (mContactDatas.get(position).getImage() != null) {
                    drawableManager.fetchDrawablefromURI(getActivity(), mContactDatas.get(position).getImage(), holder.imgUser,true);

                } else {
                    holder.imgUser.setImageResource(R.drawable.user);
                }
            } catch (Exception e) {
                Log.e("Exception : ", e.toString());
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the outer displayed list, so it must be replaced before
            // notifyDataSetChanged is called.
            return mContactDatas.size();
        }

        /**
         * Copies the list into the displayed field without notifying; the caller must call
         * notifyDataSetChanged.
         */
        public void setContactsData(List<ContactData> contactDatas) {
            mContactDatas = new ArrayList<ContactData>(contactDatas);
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        @Override
        public int getPositionForSection(int section) {

            // Searches from the requested section back toward 0 and returns the first row whose
            // name's first character matches, as decided by StringMatcher.match. Section 0 matches
            // the digits 0 to 9. For example, section 2 ("C") returns the first "C" name; if there
            // is none, it tries "B", then digits, and finally returns 0.
            for (int i = section; i >= 0; i--) {

                for (int j = 0; j < mContactDatas.size(); j++) {

                    if (i == 0) {
                        for (int k = 0; k <= 9; k++) {
                            if (StringMatcher.match(String.valueOf(mContactDatas.get(j).getName().charAt(0)), String.valueOf(k)))
                                return j;
                        }
                    } else {

                        if (StringMatcher.match(String.valueOf(mContactDatas.get(j).getName().charAt(0)), String.valueOf(mSections.charAt(i))))
                            return j;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int arg0) {
            // Returns 0 for every position.
            return 0;
        }

        @Override
        public Object[] getSections() {

            // Builds the 26 one-letter strings "A" to "Z" from mSections.
            String[] sections = new String[mSections.length()];
            for (int i = 0; i < mSections.length(); i++)
                sections[i] = String.valueOf(mSections.charAt(i));
            return sections;
        }

        public void setList(ArrayList<ContactData> mContactDatas) {
            // Assigns the caller's list directly, with no copy and no refresh.
            Contact_Tab.this.mContactDatas = mContactDatas;
        }


        private class ItemFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence filterText) {
                // The match is case-insensitive, and an empty filter text matches every name,
                // because every string contains "".
                String filterString = filterText.toString().toLowerCase();

                FilterResults results = new FilterResults();

                // Filtering always starts from originalData, so going from "ann" back to "an"
                // re-examines the full list rather than the previous result.
                final List<ContactData> list = originalData;

                int count = list.size();
                final ArrayList<ContactData> nlist = new ArrayList<ContactData>(count);

                for (int i = 0; i < count; i++) {
                    if (list.get(i).getName().toLowerCase().contains(filterString)) {
                        nlist.add(list.get(i));
                    }
                }

                // Runs on the filter's worker thread. It fills a new list with fresh copies of the
                // matches, so rows no longer share objects with originalData, and the displayed
                // list stays as it is until publishResults swaps this one in.
                final ArrayList<ContactData> filtered = new ArrayList<ContactData>(nlist.size());

                for (int i = 0; i < nlist.size(); i++) {

                    String fname = nlist.get(i).getName();
                    String number = nlist.get(i).getNumber();
                    String Image = nlist.get(i).getImage();
                    ContactData contactData = new ContactData();
                    contactData.setName(fname);
                    contactData.setNumber(number);
                    contactData.setImage(Image);
                    filtered.add(contactData);
                }
                results.values = filtered;
                results.count = filtered.size();

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; it swaps in the new list as the displayed data and then
                // redraws.
                mContactDatas = (ArrayList<ContactData>) results.values;
                notifyDataSetChanged();
            }
        }
    }

}
