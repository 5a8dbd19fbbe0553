/*
 * Hosts the drawer navigation: drawer items swap the fragment in R.id.container or start
 * InfoActivity or SettingActivity, and back first closes the drawer, then returns to MainFragment,
 * then leaves the activity. On a fresh start it shows MainFragment and asks for the call
 * permissions; on every create it starts the billing check, counts the open toward the purchase
 * popup and schedules the ProximityJobService job. The public extra keys are shared with
 * AlarmReceiver_old and Popup_Alarm.
 */
package com.evvato.notes.callreminder.activity;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.evvato.notes.callreminder.InAppBilling.AppPurchase;
import com.evvato.notes.callreminder.JobScheduler.ProximityJobService;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.fragment.Call_List;
import com.evvato.notes.callreminder.fragment.Call_Note_fragment;
import com.evvato.notes.callreminder.fragment.MainFragment;
import com.google.android.material.navigation.NavigationView;

/**
 * Main screen: a toolbar, a navigation drawer and the container that holds MainFragment (the
 * reminder tabs), the call notes or the call list.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // Extra keys of a reminder's alarm Intent, read back by Popup_Alarm.
    public static final String ID = "id";
    /**
     * Contact name, shown as the notification title.
     */
    public static final String NAME = "name";
    /**
     * Phone number, shown with the date and time in the notification text.
     */
    public static final String NUMBER = "number";
    public static final String DATE = "date";
    public static final String TIME = "time";
    /**
     * 1 is a call reminder; AlarmReceiver_old shows the SMS icon for any other value.
     */
    public static final String SELECTED_TYPE = "type";
    /**
     * 0 is one-time; 1 to 5 are the repeat types that AlarmReceiver_old.nextOccurrence steps.
     */
    public static final String REMINDER_TYPE = "repeatreminderType";

    private static final String TAG = "MainActivity";
    /**
     * Request code of the single call-permission request.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS_CALL_NOTE = 111;

    private DrawerLayout drawer;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // After a configuration change the fragment manager restores the container itself, so the
        // fragment is not replaced and the permissions are not asked again.
        if (savedInstanceState == null) {
            showMainFragment();
            requestCallNotePermissions();
        }

        // Re-reads owned purchases and counts this open toward the purchase sheet
        AppPurchase.Companion.startBillingConnection(AppPurchase.PURCHASE_OPTION_CHECK, this, null);
        AppPurchase.Companion.setPurchasePopUpCounter(this);

        // Runs on every create; scheduling the same job id 123 again replaces the pending job
        // rather than adding another.
        scheduleJob();
    }

    /**
     * The call-note popup needs the call state, the incoming number (call log) and the dialled
     * number; all are asked for in one request.
     */
    private void requestCallNotePermissions() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.PROCESS_OUTGOING_CALLS};
        // Stops at the first missing permission and asks for all three in one request; the system
        // shows no prompt for those already granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_ASK_PERMISSIONS_CALL_NOTE);
                return;
            }
        }
    }

    /**
     * The same job as ProximityJobService.scheduleJob(), which needs the service's own context.
     */
    private void scheduleJob() {
        JobInfo job;
        ComponentName compName = new ComponentName(this, ProximityJobService.class);
        // From N a one-shot job with almost no delay is built; below N a periodic one, both kept
        // across reboots.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            job = new JobInfo.Builder(123, compName)
                    .setMinimumLatency(1)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPersisted(true)
                    .build();
        } else {
            job = new JobInfo.Builder(123, compName)
                    .setPeriodic(1000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPersisted(true)
                    .build();
        }
        JobScheduler js = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The result is only logged; a failed schedule leaves no job and is not retried here.
        if (js.schedule(job) == JobScheduler.RESULT_SUCCESS) {
            Log.e(TAG, "Job scheduled");
        } else {
            Log.e(TAG, "Job scheduling failed");
        }
    }

    private void showMainFragment() {
        showFragment(new MainFragment());
        getSupportActionBar().setTitle(R.string.app_name);
        navigationView.setCheckedItem(R.id.nav_call_reminder);
    }

    private void showFragment(Fragment fragment) {
        // commitNow applies the swap at once, so the title and checked item set right after it,
        // and isCurrentFragmentMainFragment, see the new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    /**
     * Called by MainFragment when its view is built. True when the container holds MainFragment;
     * the drawer then marks Call Reminder.
     */
    public boolean isCurrentFragmentMainFragment() {
        // Asks the container for its current fragment instead of keeping a flag, so the answer
        // stays right after a restore.
        boolean isMain = getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment;
        if (isMain) {
            navigationView.setCheckedItem(R.id.nav_call_reminder);
        }
        return isMain;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Items that open another activity return false, so the drawer keeps the current item
        // checked.
        boolean select = true;
        if (id == R.id.nav_call_reminder) {
            showMainFragment();
        } else if (id == R.id.call_note) {
            // This branch sets no toolbar title, so the previous one stays.
            showFragment(new Call_Note_fragment());
        } else if (id == R.id.callList) {
            Call_List callList = new Call_List();
            showFragment(callList);
            getSupportActionBar().setTitle(R.string.call_list);
            // The call list loads only when it is told it is visible to the user
            callList.setUserVisibleHint(true);
        } else if (id == R.id.nav_info) {
            startActivity(new Intent(this, InfoActivity.class));
            select = false;
        } else if (id == R.id.nav_action_settings) {
            startActivity(new Intent(this, SettingActivity.class));
            select = false;
        }
        // The drawer closes for every item; unknown ids still return true.
        drawer.closeDrawer(GravityCompat.START);
        return select;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!isCurrentFragmentMainFragment()) {
            showMainFragment();
        } else {
            super.onBackPressed();
        }
    }
}
