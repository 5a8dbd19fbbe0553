/*
 * Builds the app's main screen: a three-page pager (reminders, history, contacts) kept in step
 * with a TabLayout, an optional native ad, and a floating button that opens a chooser dialog
 * leading to the call, SMS or call-note screens. onCreate loads the ad-removal flag into
 * ConstantData, and onCreateView reads it and also creates the shared database adapter there if
 * none exists yet. onStart recolors the action bar, floating button, tab strip and status bar from
 * the stored "color_id" preference, and publishes the chosen color resource ids through static
 * fields. onResume refreshes the pages when the first or second tab is showing. A
 * permission-result handler and an MD5 hex helper complete the class.
 */
package com.evvato.notes.callreminder.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.activity.Call_Notes_FAB;
import com.evvato.notes.callreminder.activity.Call_Reminder;
import com.evvato.notes.callreminder.activity.MainActivity;
import com.evvato.notes.callreminder.utils.AppAdmob;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the SMS entry, besides the anonymous listeners set on the
 * dialog rows.
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    private TabLayout tabLayout;
    /**
     * Public so other classes can read or switch the current page.
     */
    public ViewPager viewPager;
    private Adapter adapter;
    private FloatingActionButton fab;
    private Dialog dialog;
    /**
     * These dialog rows are looked up again each time the floating button builds a new dialog, so
     * they always point into the latest dialog.
     */
    private LinearLayout ll_call_fab, ll_sms_fab,ll_call_note_fab;
    private ImageView imgCall, imgMessage;
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult;
     * they only need to differ from each other.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_SMS = 132;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CALL = 123;
    private MainActivity mainActivity;
    /**
     * Color resource id for the status bar, shared by every instance and readable from other
     * classes; it keeps its last value across starts.
     */
    public static int color_Id_ = R.color.colorPrimaryDark;
    /**
     * Color resource id for the tab strip, set again on every onStart.
     */
    public static int color_Id;

    public MainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView runs, because the ad block there checks this flag to
        // decide whether to show an ad.
        ConstantData.adRemoveFlag = SharedPreference.getInstance(getActivity()).getBoolean("Ad_Remove_Count");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_reminder, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Tab order must match the order pages are added in setupViewPager, since tabs and pages
        // are synced by index only.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.call_reminder));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.history));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.contacts));
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        // The database adapter lives in ConstantData and is created and opened only once, then
        // reused by later instances and other screens.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new Call_Reminder_DBAdapter(getActivity());
            ConstantData.dbAdapter.open();
        }

        // When ads are not removed, a native ad is filled into the rectangle container; any
        // failure is printed and ignored so the rest of the screen is still built.
        if (!ConstantData.adRemoveFlag) {
            try {

                LinearLayout adsView = (LinearLayout) view.findViewById(R.id.medium_rectangle_view);

                AppAdmob.Companion.populateNativeAdRowView(getActivity(),getActivity(), adsView, R.layout.ad_unified);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Screen size is measured on every tap so the dialog matches the current
                // orientation.
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int Screenheight = dm.heightPixels;
                int Screenwidth = dm.widthPixels;


                dialog = new Dialog(getActivity());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.fab_activity);
                // The dialog spans the full width and 30% of the height; for a 2000 px tall screen
                // that is 2000 * 30 / 100 = 600 px, multiplied first so integer division does not
                // drop to 0.
                dialog.getWindow().setLayout(Screenwidth, Screenheight * 30 / 100);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // Clearing this flag stops the screen behind the dialog from being darkened.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                ll_call_fab = (LinearLayout) dialog.findViewById(R.id.call_fab);
                ll_sms_fab = (LinearLayout) dialog.findViewById(R.id.sms_fab);
                imgCall = (ImageView) dialog.findViewById(R.id.image_call);
                imgMessage = (ImageView) dialog.findViewById(R.id.image_message);


                ll_call_note_fab = (LinearLayout) dialog.findViewById(R.id.call_note_fab);



                // A stored value of 0 falls back to colorPrimary; any other value is used directly
                // as a color resource id to tint both icons.
                int getColorValue = SharedPreference.getInstance(requireContext()).getInt("setColor");

                if (getColorValue == 0) {

                    imgCall.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    imgMessage.setColorFilter(getResources().getColor(R.color.colorPrimary));

                } else {

                    imgCall.setColorFilter(getResources().getColor(getColorValue));
                    imgMessage.setColorFilter(getResources().getColor(getColorValue));
                }


                ll_call_fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row starts its screen and then dismisses the dialog, so the chooser
                        // does not remain behind when the user comes back.
                        Intent i = new Intent(getActivity(), AddReminderFragment.class);
                        i.putExtra("call", true);
                        startActivity(i);
                        dialog.dismiss();

                    }
                });
                ll_sms_fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), AddReminderFragment.class);
                        // The SMS path sets both "sms" and "issms" to true, while the call path
                        // sets only "call".
                        i.putExtra("sms", true);
                        i.putExtra("issms", true);
                        startActivity(i);
                        dialog.dismiss();
                    }
                });

                ll_call_note_fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The "IsFromMain" extra tells the call-note screen it was opened from
                        // this fragment.
                        Intent i = new Intent(getActivity(), Call_Notes_FAB.class);
                        i.putExtra("IsFromMain", true);
                        startActivity(i);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        // Keeps a reference to the host only when it is a MainActivity, then tells the host that
        // this fragment is now the current one.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        mainActivity.isCurrentFragmentMainFragment();


        return view;
    }

    private void setupViewPager(ViewPager viewPager) {

        // Pages are added in the same order as the tabs: reminders at 0, history at 1, contacts at
        // 2.
        Contact_Tab contacts = new Contact_Tab();
        Call_Reminder callReminder = new Call_Reminder();
        History history = new History();
        adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(callReminder, "Call Reminder");
        adapter.addFragment(history, "History");
        adapter.addFragment(contacts, "Contacts");


        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // These two listeners link the pager and the tabs both ways: swiping selects the matching
        // tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public void onStart() {
        // Window flags are changed first so the status bar color set later in this method is
        // actually drawn.
        Window window = getActivity().getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        try {
            // Null when the user never picked a theme; any value not matched by a case below
            // leaves both colors as they are.
            String value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("color_id", null);

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            Log.e("ColorID_VAlue", "" + value);
            // This is reset on every start, so an unknown or missing "color_id" gives the tab
            // strip the default dark color. color_Id_ is not reset and keeps its previous value,
            // the default dark color at first.
            color_Id= R.color.colorPrimaryDark;
            if (value != null) {
                // Each case paints the action bar and floating button with the main color, sets
                // the tab strip to its "_back" variant and stores the main color for the status
                // bar. Any exception inside this try, such as a missing support action bar, is
                // only logged, and the coloring steps after it are skipped.
                switch (value) {
                    case "First":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_first)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_first)));
                        color_Id = R.color.color_first_back;
                        color_Id_ = R.color.color_first;

                        break;
                    case "Second":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_second)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_second)));
                        color_Id = R.color.color_second_back;
                        color_Id_ = R.color.color_second;
                        break;
                    case "Third":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_third)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_third)));
                        color_Id = R.color.color_third_back;
                        color_Id_ = R.color.color_third;

                        break;
                    case "Fourth":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_fourth)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fourth)));
                        color_Id = R.color.color_fourth_back;
                        color_Id_ = R.color.color_fourth;

                        break;
                    case "Fifth":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_fifth)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_fifth)));
                        color_Id = R.color.color_fifth_back;
                        color_Id_ = R.color.color_fifth;

                        break;
                    case "Sixth":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_sixth)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_sixth)));
                        color_Id = R.color.color_sixth_back;
                        color_Id_ = R.color.color_sixth;

                        break;
                    case "Seventh":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_seventh)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_seventh)));
                        color_Id = R.color.color_seventh_back;
                        color_Id_ = R.color.color_seventh;

                        break;
                    case "Eightth":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_eightth)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_eightth)));
                        color_Id = R.color.color_eightth_back;
                        color_Id_ = R.color.color_eightth;

                        break;
                    // "reset" uses the button background color for the bar and button, and the
                    // plain background color for the tab strip.
                    case "reset":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.background_button)));
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.background_button)));
                        color_Id = R.color.background;
                        color_Id_ = R.color.background_button;
                        break;
                }
            }

            // Applied after the switch so the tab strip and status bar get colored even when no
            // case matched.
            tabLayout.setBackgroundColor(getResources().getColor(color_Id));
            window.setStatusBarColor(getResources().getColor(color_Id_));
        } catch (Exception e) {
            Log.e("Main Activity", "" + e);
        }


        // The superclass call comes after the coloring, so all theme changes are in place before
        // the fragment finishes starting.
        super.onStart();
    }

    @Override
    public void onResume() {
        try {


            // Only the reminder and history pages are refreshed here; when the contacts page is
            // current, nothing is reloaded.
            if(viewPager.getCurrentItem()==0 || viewPager.getCurrentItem() ==1)
            {

                // Because the adapter returns POSITION_NONE, this call makes the pager drop and
                // re-create the visible pages so they show data changed on other screens. A null
                // pager throws here and is only logged.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            Log.e("onResume Exception", "" + ex);
        }


        super.onResume();
    }

    @Override
    public void onPause() {
        Log.e("pause main", "");
        super.onPause();
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns the digest as
     * lowercase hex, two characters per byte, so 16 bytes give 32 characters.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255, so -1 becomes "ff"
                // instead of a sign-extended value.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values, so byte 0x0A gives "a", which becomes "0a" and keeps
                // the output fixed-width.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            Log.e("md5 Exception: ", e.toString());
        }
        // Reached only when hashing fails, after the error is logged.
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // When the grant succeeds, this starts the same screens as the dialog rows and closes the
        // dialog, which therefore must have been created first. An empty grantResults, as after a
        // cancelled request, does nothing.
        switch (requestCode) {

            case REQUEST_CODE_ASK_PERMISSIONS_SMS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(getActivity(), AddReminderFragment.class);
                    i.putExtra("sms", true);
                    i.putExtra("issms", true);
                    startActivity(i);
                    dialog.dismiss();

                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(getActivity(), AddReminderFragment.class);
                    i.putExtra("call", true);
                    startActivity(i);
                    dialog.dismiss();

                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Checks the SEND_SMS permission first; if it is missing, a request is made and the screen
        // opens later from onRequestPermissionsResult, otherwise it opens right away.
        switch (v.getId()) {
            case R.id.sms_fab:
                Log.e("click on sms", "");
                int hasSendSmsPermission = getActivity().checkSelfPermission(Manifest.permission.SEND_SMS);
                if (hasSendSmsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.SEND_SMS},
                            REQUEST_CODE_ASK_PERMISSIONS_SMS);
                } else {
                    Intent i = new Intent(getActivity(), AddReminderFragment.class);
                    i.putExtra("sms", true);
                    i.putExtra("issms", true);
                    startActivity(i);
                    dialog.dismiss();

                }
                break;
        }
    }
    /**
     * Holds the pager's fragments and titles in two parallel lists that addFragment keeps the same
     * length.
     */
    static class Adapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();


        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Each time a page is created it gets a fresh argument bundle carrying its index under
            // "POSITION".
            Bundle args = new Bundle();

            args.putInt("POSITION", position);

            Log.e("POSITION", "" + position);
            mFragments.get(position).setArguments(args);
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
        /**
         * Titles come from the parallel list, so an index out of range throws just like getItem.
         */
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
        /**
         * Returning POSITION_NONE makes notifyDataSetChanged treat every page as changed, which is
         * why onResume's refresh rebuilds them.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
