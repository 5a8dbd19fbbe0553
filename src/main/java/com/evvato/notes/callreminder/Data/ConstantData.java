package com.evvato.notes.callreminder.Data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.evvato.notes.callreminder.Database.Call_Reminder_DBAdapter;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.utils.FBAnalytics;

/**
 * Values shared by every screen: the one database adapter (each caller opens it on first use),
 * the ad-removal flag and the Play public key that purchase signatures are checked with.
 */
public class ConstantData {
    public static Call_Reminder_DBAdapter dbAdapter;
    public static boolean adRemoveFlag = false;
    /**
     * The publisher's Play key is not part of the sources, so it stays empty and no purchase
     * passes Security.verifyPurchase.
     */
    public static String base_public_key = "";
    /** The analytics tracker id is not part of the sources either. */
    public static String Google_Analytic_ID = "";

    private static Context analyticsContext;

    private static ConstantData constantData;

    private ConstantData() {
    }

    public static ConstantData getInstance(Context context) {
        if (constantData == null) {
            constantData = new ConstantData();
        }
        return constantData;
    }

    /**
     * Keeps the application context that screen views are reported with.
     */
    public static void initialiseAnalytics(String id, Context context) {
        analyticsContext = context.getApplicationContext();
    }

    /**
     * Logs a screen-view event with the screen's name, once analytics has been initialised.
     */
    public static void AnalyticsView(String screen) {
        if (analyticsContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        FBAnalytics.onFirebaseEventLog(analyticsContext, "screen_view", bundle);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showAlertDialogInterNet(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.str_dialog_title_no_internetconncetion))
                .setMessage(context.getString(R.string.str_dialog_check_internet_connection))
                .setPositiveButton(context.getString(R.string.str_dialog_ok), null)
                .show();
    }
}
