/*
 * Builds the settings list from R.xml.preference and handles two of its entries here. The colour
 * dialog remembers the last swatch tapped in two fields and, only on OK, writes the name to the
 * default preferences and the colour resource to SharedPreference, then recreates the activity.
 * The alarm tone entry opens the system ringtone picker seeded with the stored tone, and
 * onActivityResult saves the picked URI in the "CallReminder_SharedPreference" file.
 */
package com.evvato.notes.callreminder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.databinding.ThemeColorBinding;

/**
 * Settings list shown by SettingActivity. "theme_color" picks the colour every screen reads from
 * "color_id"; "alarm_tone" picks the ringtone Popup_Alarm plays.
 */
public class SettingsActivity extends PreferenceFragmentCompat {

    /**
     * Lets onActivityResult tell the ringtone picker's result from any other.
     */
    private static final int REQUEST_RINGTONE = 101;

    /**
     * The colour dialog that is open; a new one is built each time the entry is tapped.
     */
    private Dialog dialog;
    // Name and colour resource of the swatch tapped last; stored only when OK is pressed.
    private String selectedColor;
    private int selectedColorRes;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The keys looked up below must exist in R.xml.preference, as findPreference returns null
        // for an unknown key.
        setPreferencesFromResource(R.xml.preference, rootKey);

        findPreference("theme_color").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showThemeColorDialog();
                return true;
            }
        });

        findPreference("alarm_tone").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Read from the same file and key that onActivityResult writes, so the picker
                // opens on the tone chosen last; null means none has been chosen.
                String current = getActivity().getSharedPreferences("CallReminder_SharedPreference", Context.MODE_PRIVATE)
                        .getString("Selected_Ringtone", null);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, preference.getTitle());
                // Silent is not offered; the system default tone is.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                if (current != null) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(current));
                }
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_RINGTONE);
                return true;
            }
        });
    }

    private void showThemeColorDialog() {
        final ThemeColorBinding binding = ThemeColorBinding.inflate(getLayoutInflater());
        // Cleared on each open, so pressing OK without a tap stores nothing.
        selectedColor = null;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());

        // Same names and colours as the switch in every screen's onStart/onResume.
        setSwatch(binding, binding.imgfirst, "First", R.color.color_first);
        setSwatch(binding, binding.imgsecond, "Second", R.color.color_second);
        setSwatch(binding, binding.imgthird, "Third", R.color.color_third);
        setSwatch(binding, binding.imgfourth, "Fourth", R.color.color_fourth);
        setSwatch(binding, binding.imgfifth, "Fifth", R.color.color_fifth);
        setSwatch(binding, binding.imgsixth, "Sixth", R.color.color_sixth);
        setSwatch(binding, binding.imgseventh, "Seventh", R.color.color_seventh);
        setSwatch(binding, binding.imgeighth, "Eightth", R.color.color_eightth);
        // imgnine is null when the inflated layout has no ninth swatch; when present it stores the
        // name "reset" with the button background colour.
        if (binding.imgnine != null) {
            setSwatch(binding, binding.imgnine, "reset", R.color.background_button);
        }

        binding.dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on OK whether or not a swatch was tapped.
                dialog.dismiss();
                if (selectedColor != null) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString("color_id", selectedColor).apply();
                    // Stores a colour resource id, not a colour value; readers resolve it into a
                    // colour themselves.
                    SharedPreference.getInstance(getActivity()).putInt("setColor", selectedColorRes);
                    // SettingActivity tints its bars in onCreate.
                    getActivity().recreate();
                }
            }
        });
        dialog.show();
    }

    private void setSwatch(final ThemeColorBinding binding, View swatch, final String name, final int colorRes) {
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap overwrites the last, so only the final tap counts when OK is pressed.
                selectedColor = name;
                selectedColorRes = colorRes;
                // The OK button shows the chosen colour until it is pressed.
                binding.dialogButtonOK.setBackgroundColor(getResources().getColor(colorRes));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or missing data leaves the stored tone
        // unchanged.
        if (requestCode == REQUEST_RINGTONE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null pick also leaves the old tone in place.
            if (uri != null) {
                SharedPreferences.Editor editor = getActivity()
                        .getSharedPreferences("CallReminder_SharedPreference", Context.MODE_PRIVATE).edit();
                editor.putString("Selected_Ringtone", uri.toString());
                editor.apply();
            }
        }
    }
}
