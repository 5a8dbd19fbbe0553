/*
 * Drives SplashActivity under Robolectric in two start-up cases and checks when it hands over to
 * MainActivity by advancing the paused main looper in fixed steps. The SharedPreference singleton
 * is cleared before each test, and each test seeds preferences before building the splash so they
 * are already in place as it starts. The first case seeds consent and an app-open timestamp one
 * interval old. The second seeds a timestamp of now with no consent, and also swaps the JVM
 * default locale, restoring it afterwards.
 */
package com.evvato.notes.callreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.activity.MainActivity;
import com.evvato.notes.callreminder.activity.SplashActivity;
import com.evvato.notes.callreminder.utils.AppAdmob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;

/** Job 1 / 14, the app-open path: consent given and the app-open timer due, but no ad fills; and no ad due. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenStartTest {

    @Before
    public void freshPreferences() {
        // Nulls the static singleton field by reflection, so each test starts without the instance
        // an earlier test filled.
        ReflectionHelpers.setStaticField(SharedPreference.class, "ft_SharedPreference", null);
    }

    @Test
    public void dueAppOpenAdWithoutFillGoesOnToMainActivity() {
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.putBoolean("Is_CONSENT", true);
        // A shown time exactly one interval ago puts now minus that time equal to the interval, so
        // the app-open timer counts as due.
        preference.putLong(AppAdmob.APP_OPEN_AD_SHOWN_TIME, System.currentTimeMillis() - AppAdmob.APP_OPEN_AD_INTERVAL);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // A due app-open ad makes the splash wait 10 s instead of 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing has started after 3 s, so the splash did not take its short path.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 3 s plus 7 s reaches the 10 s wait, and with no ad filled the next start is
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noAdDueWithoutConsentOpensMainActivityOnceEvenAfterAPause() {
        // A shown time of now means no app-open ad is due, and consent is left unset.
        SharedPreference.getInstance(RuntimeEnvironment.getApplication())
                .putLong(AppAdmob.APP_OPEN_AD_SHOWN_TIME, System.currentTimeMillis());
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep
        // later tests unaffected.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            // Chinese is applied as language zh, country CN.
            assertEquals(Locale.CHINA, Locale.getDefault());

            // Paused before the 3 s delay: 5 s later nothing has started, so the hand-over waits
            // while the activity is not in front.
            controller.pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());

            // After resume, 3 s is enough for one start, and the second null check shows the pause
            // did not queue a duplicate start.
            controller.resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            Locale.setDefault(before);
        }
    }
}
