/*
 * Exercises the in-app purchase bottom sheet opened from InfoActivity, with a billing client that
 * reports billing unavailable under Robolectric. Each test resets the preference singleton and
 * builds a fresh InfoActivity. openSheet reaches the sheet by clicking the remove-ads row and
 * flushing fragment transactions. alerts polls the looper and the shown dialogs, with sleeps,
 * until the expected number of AlertDialogs appear, because the billing answers can arrive later
 * than one idle. The tests cover buy, not now, restore, offline and already paid, and check that
 * none of them leaves the app marked paid.
 */
package com.evvato.notes.callreminder.InAppBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.activity.InfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the purchase sheet over the real Play Billing 8.0.0 client, which answers BILLING_UNAVAILABLE here. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSheetTest {
    /**
     * Message each alert shows when billing reports it is unavailable.
     */
    private static final String UNAVAILABLE = "Error: Billing service unavailable on device.";
    private InfoActivity info;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(SharedPreference.class, "ft_SharedPreference", null);
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    /** Opens the sheet as the user does (Info's remove-ads row); the billing answer is not yet shown. */
    private Dialog openSheet() {
        info.findViewById(R.id.ll_remove_Ad).performClick();
        // Runs the pending show transaction now, so the fragment and its dialog exist when looked
        // up by tag.
        info.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("InAppPurchaseBottomFragment")).getDialog();
    }

    /** Idles the main looper, in a bounded loop, until {@code count} alerts are shown; returns their messages. */
    private static List<String> alerts(int count) throws InterruptedException {
        List<String> messages = new ArrayList<>();
        // At most 100 rounds of idle plus a 10 ms sleep, so after about a second it returns
        // whatever it has seen.
        for (int i = 0; i < 100 && messages.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Rebuilt each round because getShownDialogs lists every dialog shown so far; only
            // those still showing are counted.
            messages.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) {
                    messages.add(((TextView) d.findViewById(android.R.id.message)).getText().toString());
                }
            }
            if (messages.size() < count) Thread.sleep(10);
        }
        return messages;
    }

    private void assertUnpaid() {
        // The preference flag, the static flag and the stored public key must all stay at their
        // unset values.
        assertFalse(SharedPreference.getInstance(info).getBoolean("Ad_Remove_Count"));
        assertFalse(ConstantData.adRemoveFlag);
        assertEquals("", ConstantData.base_public_key);
    }

    @Test
    public void buy_reportsBillingUnavailableInAnAlert_andNothingIsPaid() throws Exception {
        Dialog sheet = openSheet();
        // Buy is visible while the user is unpaid.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.txtPurchase).getVisibility());
        sheet.findViewById(R.id.txtPurchase).performClick();
        // one alert from the price query on opening, one from buy
        List<String> messages = alerts(2);
        assertEquals(List.of(UNAVAILABLE, UNAVAILABLE), messages);
        // The sheet has been dismissed once buying fails.
        assertFalse(sheet.isShowing());
        assertUnpaid();
    }

    @Test
    public void notNow_closesTheSheet() throws Exception {
        Dialog sheet = openSheet();
        sheet.findViewById(R.id.txtNotNow).performClick();
        // Idle lets the dismiss transaction run, so the fragment is removed and not just hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals(null, info.getSupportFragmentManager().findFragmentByTag("InAppPurchaseBottomFragment"));
    }

    @Test
    public void restore_withNothingOwned_goesToBuy() throws Exception {
        openSheet().findViewById(R.id.txtRestore).performClick();
        // With nothing owned, restore goes on to buy, giving the same two unavailable alerts as
        // buying does.
        assertEquals(List.of(UNAVAILABLE, UNAVAILABLE), alerts(2));
        assertUnpaid();
    }

    @Test
    public void offline_showsTheInternetAlertAndQueriesNoPrice() throws Exception {
        // With no active network, only the internet alert appears, with no billing alert from a
        // price query, and the sheet stays open.
        shadowOf(info.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Dialog sheet = openSheet();
        assertEquals(List.of(info.getString(R.string.str_dialog_check_internet_connection)), alerts(1));
        assertEquals(true, sheet.isShowing());
    }

    @Test
    public void alreadyPaid_hidesRemoveAdsAndBuy_andBuySaysSo() throws Exception {
        // Set before building a new InfoActivity so it is in place at setup; the activity from
        // setUp was built unpaid.
        SharedPreference.getInstance(info).putBoolean("Ad_Remove_Count", true);
        InfoActivity paidInfo = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(View.GONE, paidInfo.findViewById(R.id.ll_remove_Ad).getVisibility());
        // The remove-ads row is hidden, so the sheet is opened directly rather than by a click.
        AppPurchase.Companion.openInAppPurchaseBottomFragment(paidInfo);
        paidInfo.getSupportFragmentManager().executePendingTransactions();
        Dialog sheet = ((DialogFragment) paidInfo.getSupportFragmentManager().findFragmentByTag("InAppPurchaseBottomFragment")).getDialog();
        View buy = sheet.findViewById(R.id.txtPurchase);
        assertEquals(View.GONE, buy.getVisibility());
        // performClick runs the listener even though the view is GONE; the first alert is the
        // price lookup's and the second is the finished_sub message.
        buy.performClick();
        assertEquals(List.of(UNAVAILABLE, info.getString(R.string.finished_sub)), alerts(2));
    }
}
