package com.evvato.notes.callreminder.utils;

import android.util.Log;

public class AppLog {
    private static final String TAG = "CallReminder";

    public static void e(String message) {
        Log.e(TAG, "" + message);
    }
}
