/*
 * Settings screen that places the settings fragment in its container. It colors the action bar,
 * the main frame and the status bar from the "color_id" preference. A back arrow in the custom
 * header closes it.
 */
package com.evvato.notes.callreminder.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.SettingsActivity;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private ActionBar actionBar;
    public static int color_Id;
    public FrameLayout fmMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Window window = getWindow();
        // setStatusBarColor only takes effect when translucent status is cleared and the window
        // draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
         fmMain=findViewById(R.id.frame_main);
        // Without frame_main the method returns here, so no fragment, title or back arrow is set
        // up.
        if (fmMain == null) {
            Log.e("settingActivity", "fmMain is null");
            return;
        }
        try {
            SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
            String colorView = mSharedPreference.getString("color_id", null);
            actionBar = getSupportActionBar();
            Log.e("ColorID_Value", colorView + "");
            // A null preference skips tinting entirely, leaving the colorPrimary status bar set
            // above.
            if (colorView != null) {
                // A value not listed below keeps this fallback; "reset" maps to background_button
                // rather than colorPrimary.
                int colorPrimary = R.color.colorPrimary; // Default color if colorView is unknown
                switch (colorView) {
                    case "First":
                        colorPrimary = R.color.color_first;
                        break;
                    case "Second":
                        colorPrimary = R.color.color_second;
                        break;
                    case "Third":
                        colorPrimary = R.color.color_third;
                        break;
                    case "Fourth":
                        colorPrimary = R.color.color_fourth;
                        break;
                    case "Fifth":
                        colorPrimary = R.color.color_fifth;
                        break;
                    case "Sixth":
                        colorPrimary = R.color.color_sixth;
                        break;
                    case "Seventh":
                        colorPrimary = R.color.color_seventh;
                        break;
                    case "Eightth":
                        colorPrimary = R.color.color_eightth;
                        break;
                    case "reset":
                        colorPrimary = R.color.background_button;
                        break;
                }

                // Set the background color of the ActionBar, the FrameLayout and the status bar
                ColorDrawable colorD = new ColorDrawable(getResources().getColor(colorPrimary));
                if (actionBar != null) {
                    actionBar.setBackgroundDrawable(colorD);
                }
                fmMain.setBackgroundColor(getResources().getColor(colorPrimary));
                window.setStatusBarColor(getResources().getColor(colorPrimary));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would create a new instance.
        if (savedInstanceState == null)
        {

            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsActivity()).commit();
        }
        actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setTitle(R.string.action_settings);
        }

        // Change Custom ActionBar Title
        TextView title = findViewById(R.id.txt_header_title);
        title.setText(getString(R.string.action_settings));
        // Change Custom ActionBar Icon visibility
        ImageView AppIcon = findViewById(R.id.img_back_arrow);
        AppIcon.setVisibility(View.VISIBLE);
        AppIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In the shown code only the back arrow registers this listener.
        if (view.getId() == R.id.img_back_arrow)
        {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
