/*
 * Checks two settings from the Settings screen through to the screens that use them. Choosing the
 * third theme colour stores "Third" under color_id, and a MainActivity built afterwards tints its
 * floating button, and the icons of the dialog that button opens, with color_third. Choosing an
 * alarm tone stores its URI in the app's own preference file, and Popup_Alarm then loads and plays
 * exactly that URI. A shared helper taps a preference row by its key.
 */
package com.evvato.notes.callreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.evvato.notes.callreminder.activity.MainActivity;
import com.evvato.notes.callreminder.activity.Popup_Alarm;
import com.evvato.notes.callreminder.activity.SettingActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Job 11: the theme colour chosen in Settings tints the main screen; the chosen tone is what Popup_Alarm plays. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Finds the preference fragment in settings_container, asks its list adapter for the row index
     * of the key, and clicks that row's view. The row must already be laid out, which setup()
     * ensures, or findViewHolderForAdapterPosition returns null. Idling the looper afterwards lets
     * any dialog or activity start that was posted happen before the caller inspects it.
     */
    private static void clickPreference(SettingActivity activity, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        RecyclerView list = fragment.getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenThemeColourTintsMainScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickPreference(settings, "theme_color");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // imgthird picks the third colour and dialogButtonOK commits the choice; the stored value
        // is read only after the looper is idled.
        dialog.findViewById(R.id.imgthird).performClick();
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Third", PreferenceManager.getDefaultSharedPreferences(settings).getString("color_id", null));

        // A new MainActivity is built after the choice, so the stored color_id is already in place
        // when it sets itself up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int third = main.getResources().getColor(R.color.color_third);
        FloatingActionButton fab = main.findViewById(R.id.fab);
        // The FAB is compared through the default colour of its tint list, against color_third
        // resolved from the same resources.
        assertEquals(third, fab.getBackgroundTintList().getDefaultColor());
        // The FAB dialog tints its icons from setColor.
        fab.performClick();
        ImageView call = ShadowDialog.getLatestDialog().findViewById(R.id.image_call);
        // The call icon in the FAB's dialog is expected to carry a SRC_ATOP filter in color_third.
        assertEquals(new PorterDuffColorFilter(third, PorterDuff.Mode.SRC_ATOP), call.getColorFilter());
    }

    @Test
    public void chosenToneIsPlayedByPopupAlarm() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickPreference(settings, "alarm_tone");
        // The picker is launched for a result, so it is taken from the started-for-result queue;
        // its action and its alarm ringtone type are both checked.
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        assertEquals(RingtoneManager.TYPE_ALARM, picker.intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));

        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // receiveResult hands the picked URI back as a RESULT_OK answer to that same intent, which
        // runs SettingActivity's result handling.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        Context context = RuntimeEnvironment.getApplication();
        // The tone is stored as a string under Selected_Ringtone in the
        // CallReminder_SharedPreference file, not in the default preferences that hold color_id.
        assertEquals(tone.toString(), context.getSharedPreferences("CallReminder_SharedPreference", Context.MODE_PRIVATE)
                .getString("Selected_Ringtone", null));

        // Only the chosen tone is known to the player, so a playing player proves it was used.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Popup_Alarm gets the reminder extras under the key names MainActivity defines; setup()
        // runs create through resume, so the player is expected to be playing once it returns.
        Intent alarm = new Intent(context, Popup_Alarm.class)
                .putExtra(MainActivity.ID, 3).putExtra(MainActivity.NAME, "Ann").putExtra(MainActivity.NUMBER, "555")
                .putExtra(MainActivity.SELECTED_TYPE, 1).putExtra(MainActivity.REMINDER_TYPE, 1);
        Popup_Alarm popup = Robolectric.buildActivity(Popup_Alarm.class, alarm).setup().get();
        // mMediaPlayer is private, so it is read by reflection. Its shadow reports the data source
        // it was given, which must equal the one registered above.
        MediaPlayer player = ReflectionHelpers.getField(popup, "mMediaPlayer");
        assertEquals(DataSource.toDataSource(context, tone), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // Taps dismiss once playback has been checked; nothing is asserted after it.
        popup.findViewById(R.id.btn_dissmiss_popup).performClick();
    }
}
