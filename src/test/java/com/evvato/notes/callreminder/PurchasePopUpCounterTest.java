/*
 * Drives MainActivity through seven full create-to-destroy cycles and counts how often an
 * InAppPurchaseBottomFragment gets attached. It expects none on opens one to six and exactly one
 * on the seventh. The cached SharedPreference instance and the shared database adapter are cleared
 * before the loop, so nothing an earlier test left in those statics carries over. The last check
 * reads the stored counter back after the seventh open.
 */
package com.evvato.notes.callreminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.InAppBilling.AppPurchase;
import com.evvato.notes.callreminder.InAppBilling.InAppPurchaseBottomFragment;
import com.evvato.notes.callreminder.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 13's counter: each main-screen open is counted; History's check (no interstitial is due) opens
 * the purchase sheet on the seventh counted open and starts counting again.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePopUpCounterTest {

    @Test
    public void seventhOpenShowsThePurchaseSheet() {
        // Clears by reflection the static field that caches the SharedPreference instance, so an
        // instance built by another test in the same JVM is not reused.
        ReflectionHelpers.setStaticField(SharedPreference.class, "ft_SharedPreference", null);
        ConstantData.dbAdapter = null;
        // A one-element array lets the anonymous callback below change a count that the loop can
        // still read, because captured locals must be effectively final.
        int[] sheets = {0};
        for (int open = 1; open <= 7; open++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
            // The callback is registered after create() but before start(), so it counts a sheet
            // attached during start, resume or the idle below; false means fragments in child
            // managers are not reported.
            controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                            if (f instanceof InAppPurchaseBottomFragment) {
                                sheets[0]++;
                            }
                        }
                    }, false);
            controller.start().resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            // The count is cumulative: each of opens 1 to 6 expects 0, and open 7 expects 1.
            assertEquals("sheets after open " + open, open < 7 ? 0 : 1, sheets[0]);
            // Each activity is destroyed before the next one is built, so only one MainActivity is
            // alive per turn of the loop.
            controller.pause().stop().destroy();
        }
        // After the sheet shows on the seventh open, the stored counter must read 1. The default
        // of -5 makes a missing key fail instead of matching.
        assertEquals(1, SharedPreference.getInstance(null).getInt(AppPurchase.PURCHASE_POP_UP_COUNTER, -5));
    }
}
