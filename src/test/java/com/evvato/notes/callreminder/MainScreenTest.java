/*
 * Checks MainActivity's main screen and navigation drawer under Robolectric. Before each test the
 * preference singleton and the shared database adapter are reset, then a fresh MainActivity is
 * built and idled so its start-up work has run. One test checks the three tabs, the permissions
 * requested and the job scheduled on create, and the intents started by the FAB dialog's three
 * entries. The other selects each drawer item, checking which fragment fills the container or
 * which activity starts. It then steps back from an open drawer until the activity finishes.
 */
package com.evvato.notes.callreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.activity.Call_Notes_FAB;
import com.evvato.notes.callreminder.activity.InfoActivity;
import com.evvato.notes.callreminder.activity.MainActivity;
import com.evvato.notes.callreminder.activity.SettingActivity;
import com.evvato.notes.callreminder.fragment.AddReminderFragment;
import com.evvato.notes.callreminder.fragment.Call_List;
import com.evvato.notes.callreminder.fragment.Call_Note_fragment;
import com.evvato.notes.callreminder.fragment.MainFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Job 2 and the drawer: the main screen's tabs, its FAB dialog, and each drawer item. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Before
    public void startMain() {
        ReflectionHelpers.setStaticField(SharedPreference.class, "ft_SharedPreference", null);
        // Clears the shared adapter field, so this test does not start with one an earlier test
        // set.
        ConstantData.dbAdapter = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup before any test step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent clickFabEntry(int id) {
        // Opens the FAB dialog anew each time and clicks one entry in the newest dialog; the
        // started intent is then taken off the queue.
        main.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabsAndFabDialogOpenTheAddScreens() {
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.call_reminder), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.history), tabs.getTabAt(1).getText().toString());
        assertEquals(main.getString(R.string.contacts), tabs.getTabAt(2).getText().toString());
        // On create it asked for the call-note permissions and scheduled the call-note job.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.PROCESS_OUTGOING_CALLS)));
        // Only the first pending job is checked, and its id must be 123.
        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(123, jobs.getAllPendingJobs().get(0).getId());

        Intent call = clickFabEntry(R.id.call_fab);
        assertEquals(AddReminderFragment.class.getName(), call.getComponent().getClassName());
        // The call entry passes call=true.
        assertTrue(call.getBooleanExtra("call", false));
        Intent sms = clickFabEntry(R.id.sms_fab);
        assertEquals(AddReminderFragment.class.getName(), sms.getComponent().getClassName());
        // The sms entry passes both sms and issms as true.
        assertTrue(sms.getBooleanExtra("sms", false) && sms.getBooleanExtra("issms", false));
        Intent note = clickFabEntry(R.id.call_note_fab);
        assertEquals(Call_Notes_FAB.class.getName(), note.getComponent().getClassName());
        // The note entry marks its start with IsFromMain.
        assertTrue(note.getBooleanExtra("IsFromMain", false));
    }

    private Fragment select(int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selects the item as a tap would, then idles so the fragment transaction commits before
        // the container is read.
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackReturnsToMain() {
        assertTrue(select(R.id.call_note) instanceof Call_Note_fragment);
        assertTrue(select(R.id.callList) instanceof Call_List);
        // Info and Settings start activities instead of swapping the container, which keeps
        // showing Call_List.
        select(R.id.nav_info);
        assertEquals(InfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        select(R.id.nav_action_settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Back only started closing the drawer (its slide needs frames, which are not drawn here).
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Call_List);
        // Closing without animation lets the next back act on the fragments rather than the
        // drawer.
        drawer.closeDrawer(GravityCompat.START, false);
        // Back from Call_List returns to MainFragment without finishing the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        assertFalse(main.isFinishing());
        // Back from MainFragment finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
