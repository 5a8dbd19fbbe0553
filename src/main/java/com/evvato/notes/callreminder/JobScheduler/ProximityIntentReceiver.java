/*
 * Receives broadcasts and logs the action of every intent it gets. When the action equals
 * "com.call.reminder", ignoring case, it logs it a second time and does nothing else with it.
 */
package com.evvato.notes.callreminder.JobScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evvato.notes.callreminder.R;

public class ProximityIntentReceiver extends BroadcastReceiver {

    public static String PROX_ALERT_INTENT="livekirtan.proxy";
    private String INCOMING_CALL_ACTION = TelephonyManager.ACTION_PHONE_STATE_CHANGED;
    private String OUTGOING_CALL_ACTION = Intent.ACTION_NEW_OUTGOING_CALL;

    @Override
    public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
        String key = intent.getStringExtra("name");
        Log.e("onReceive",action);
        // Matching ignores case, so any capitalisation of "com.call.reminder" gets the second log
        // line.
        if (action.equalsIgnoreCase("com.call.reminder"))
        {
            Log.e("Action get", "" + action);

        }

    }

    private int getNotificationIcon() {
        return R.drawable.icon;
    }
}
