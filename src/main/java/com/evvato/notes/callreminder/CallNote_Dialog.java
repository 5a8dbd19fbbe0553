/*
 * Shows a note, taken from the launching intent's "note" extra, in a title-less window that can
 * appear over the lock screen. The window closes when the close button is pressed or when a
 * broadcast with the action "CallEndNotify" arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.evvato.notes.callreminder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class CallNote_Dialog extends Activity {

    /**
     * A sender must broadcast an intent with this action for the open dialog to finish; the
     * receiver compares it ignoring case.
     */
    public static final String ACTION_CALL_END_NOTIFY = "CallEndNotify";
    private Button close;
    private boolean isend = false;
    private String note;
    private String number;
    private String name;
    private final BroadcastReceiver callEndNotifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("Action for Receiver in CallNoteDialog:- ",""+action);
            // Only this action is registered in the filter, so the check is a guard rather than a
            // choice between several actions.
            if (action.equalsIgnoreCase(ACTION_CALL_END_NOTIFY)) {
                finish();
            }
        }
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, or Android throws an exception.
        getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.call_notes_dialog);
        close = (Button) findViewById(R.id.close);
        TextView txnote = (TextView) findViewById(R.id.txtnotedialog);

        note=getIntent().getStringExtra("note");
        // The empty-string concatenation means a missing extra logs the text "null" instead of
        // failing.
        Log.e("callnote dialog","" +note);
        txnote.setText(note);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CALL_END_NOTIFY);
        // If this registration is removed, the unregisterReceiver call in onDestroy throws
        // IllegalArgumentException.
        registerReceiver(callEndNotifyReceiver,filter);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CallNote_Dialog.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(callEndNotifyReceiver);
        super.onDestroy();
    }

    /**
     * Finishes the activity only when passed true; passing false does nothing.
     */
    public void ifend(boolean end) {
        if (end) {
            CallNote_Dialog.this.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
