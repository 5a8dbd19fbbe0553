package com.evvato.notes.callreminder.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends app events to Firebase Analytics.
 */
public class FBAnalytics {

    public static void onFirebaseEventLog(Context context, String event) {
        onFirebaseEventLog(context, event, null);
    }

    public static void onFirebaseEventLog(Context context, String event, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
