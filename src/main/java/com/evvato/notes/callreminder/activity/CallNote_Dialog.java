/*
 * Shows the text passed in the "note" extra in a title-less window that can appear above the lock
 * screen, and closes it either when the user taps the close button or when a "CallEndNotify"
 * broadcast arrives. The broadcast receiver is registered in onCreate and unregistered in
 * onDestroy, so it is live exactly as long as the activity.
 */
package com.evvato.notes.callreminder.activity;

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

import com.evvato.notes.callreminder.R;

public class CallNote_Dialog extends Activity {

    private String name, number, note;
    private Button close;
    /**
     * Action string the receiver listens for; a broadcast must carry this exact value to pass the
     * intent filter.
     */
    static final public String ACTION_CALL_END_NOTIFY = "CallEndNotify";
    private boolean isend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Lets the dialog show over the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.call_notes_dialog);
        close = (Button) findViewById(R.id.close);
        TextView txtnote = findViewById(R.id.txtnotedialog);
        note = getIntent().getStringExtra("note");
        Log.e("callnote dialog", "" + note);
        txtnote.setText(note);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CALL_END_NOTIFY);
        // Paired with the unregister call in onDestroy; both must stay in these lifecycle methods
        // so registration happens once per instance.
        registerReceiver(callEndNotifyReceiver, filter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                return;
            }
        });
    }

    // Closes the dialog once the call has ended
    private final BroadcastReceiver callEndNotifyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String Action = intent.getAction();
            Log.e("Action for Receiver in CallNoteDialog:- ", "" + Action);
            // Only this action is in the filter, so this check is a second guard.
            if (Action.equalsIgnoreCase(ACTION_CALL_END_NOTIFY)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Without this the receiver would outlive the finished activity and leak it.
        unregisterReceiver(callEndNotifyReceiver);
        super.onDestroy();
    }

    /**
     * Finishes the activity only when passed true; false does nothing.
     */
    public void ifend(boolean end) {
        if (end) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
