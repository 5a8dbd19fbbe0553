/*
 * Splash screen that forces the app locale from the device language and then goes to MainActivity
 * after a delay. The delay is 3 seconds, or 10 seconds when an app-open ad may be shown. A single
 * handler carries one delayed runnable, navigate. onPause, onDestroy and the back key remove it,
 * and onResume posts it again, so the full delay restarts on every resume. When the delay ends,
 * navigate either starts MainActivity directly or, with ads enabled and consent stored, asks the
 * application to show an app-open ad first.
 */
package com.evvato.notes.callreminder.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Window;

import com.evvato.notes.callreminder.AppApplication;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.utils.AppAdmob;
import com.evvato.notes.callreminder.utils.AppLog;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Locale;
import java.util.Objects;

public class SplashActivity extends Activity {

    /**
     * Static reference to the splash instance, set in onCreate.
     */
    public static Activity splash_acitvity;

    private ConsentInformation consentInformation;
    /**
     * Loaded from the "Ad_Remove_Count" flag; true skips every ad check.
     */
    private boolean adRemoveFlag = false;
    /**
     * Bound to the looper of the creating thread; requireNonNull fails at construction when that
     * thread has no looper.
     */
    private Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    /** The delayed navigation, posted again by onResume after onPause removed it. */
    private Runnable navigate;
    /**
     * Delay in milliseconds before navigate runs: 3000 or 10000.
     */
    private int splashTimer;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        /** Turn off the title bar **/

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash); /** Show Splash Screen **/
        splash_acitvity = this;
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        adRemoveFlag = SharedPreference.getInstance(SplashActivity.this)
                .getBoolean("Ad_Remove_Count");
        // Stored "Is_CONSENT" flag; when false, the ad is never requested and MainActivity is
        // started directly after the delay.
        boolean is_consent = SharedPreference.getInstance(SplashActivity.this)
                .getBoolean("Is_CONSENT");

        try {
            String language;
            Display display = getWindowManager().getDefaultDisplay();
            // Width and height are only logged.
            int width = display.getWidth();
            int height = display.getHeight();

            Log.e("Width:- ", width + "");
            Log.e("height:- ", height + "");
            Locale localeActual = Locale.getDefault();
            Log.e("Language code:- ", localeActual.getLanguage());

            // Maps the device language to a supported one, and anything unlisted to "en"; Java can
            // report Hebrew as "iw", so both codes give "he".
            if (localeActual.getLanguage().equals("ar")) {
                language = "ar";
            } else if (localeActual.getLanguage().equals("de")) {
                language = "de";
            } else if (localeActual.getLanguage().equals("en")) {
                language = "en";
            } else if (localeActual.getLanguage().equals("es")) {
                language = "es";
            } else if (localeActual.getLanguage().equals("fr")) {
                language = "fr";
            } else if (localeActual.getLanguage().equals("he") || localeActual.getLanguage().equals("iw")) {
                language = "he";
            } else if (localeActual.getLanguage().equals("it")) {
                language = "it";
            } else if (localeActual.getLanguage().equals("ja")) {
                language = "ja";
            } else if (localeActual.getLanguage().equals("ko")) {
                language = "ko";
            } else if (localeActual.getLanguage().equals("nl")) {
                language = "nl";
            } else if (localeActual.getLanguage().equals("pt")) {
                language = "pt";
            } else if (localeActual.getLanguage().equals("ru")) {
                language = "ru";
            } else if (localeActual.getLanguage().equals("th")) {
                language = "th";
            } else if (localeActual.getLanguage().equals("zh_CN") || localeActual.getLanguage().equals("zh")) {
                language = "zh_CN";
            } else if (localeActual.getLanguage().equals("zh_TW")) {
                language = "zh_TW";
            } else {
                language = "en";
            }

            Log.i("Default Locale: ", language);


            // Replacing '_' with '-' makes a valid language tag, so "zh_CN" becomes "zh-CN", which
            // is language zh with region CN.
            Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Updates the base context's resources so string lookups use the chosen locale.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            // On any failure the device locale stays in effect.
            Log.e("Getting Device ID:- Error", e.toString());
        }
        handler = new Handler(Objects.requireNonNull(Looper.myLooper()));


        if (!adRemoveFlag) {
            // If ads are not removed
            boolean appOpenAd = AppAdmob.Companion.checkAppOpenAdTimer(SplashActivity.this);
            Log.e("Splashscreen ", "checkAppOpenAdTimer " + appOpenAd);
            if (appOpenAd) {
                // Longer delay when an app open ad may be shown
                splashTimer = 10000;
            } else {
                splashTimer = 3000;
            }
        } else {
            splashTimer = 3000;
        }

        boolean finalIs_consent = is_consent;
        // Delay Timer to next activity
        handler.postDelayed(navigate = () -> runOnUiThread(() -> {
            try {
                if (adRemoveFlag) {
                    // Start next main
                    call_start_main_screen(SplashActivity.this);
                } else {
                    // The ad check is run again when the delay ends, since its result can change
                    // during the wait.
                    boolean appOpenAd = AppAdmob.Companion.checkAppOpenAdTimer(SplashActivity.this);
                    Log.e("Splashscreen ", "checkAppOpenAdTimer " + appOpenAd);
                    if (!appOpenAd) {
                        // Start next main
                        call_start_main_screen(SplashActivity.this);
                    } else {
                        Application application = getApplication();
                        // If the application is not AppApplication, no ad can be requested, so
                        // MainActivity is started and the method returns.
                        if (!(application instanceof AppApplication)) {
                            Log.e("Splashscreen ", "Failed to cast application to MyApplication.");
                            // Start next main
                            call_start_main_screen(SplashActivity.this);
                            return;
                        }
                        consentInformation = UserMessagingPlatform.getConsentInformation(this);
                        if (finalIs_consent) {
                            // Show the ad.
                            Log.e("Splashscreen ", " showAdOpen ");
                            ((AppApplication) application).showAdOpen(SplashActivity.this, new AppApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onAdFailed() {
                                    // Start next main
                                    call_start_main_screen(SplashActivity.this);

                                }

                                @Override
                                public void onAdNotAvailable() {
                                    // Start next main
                                    call_start_main_screen(SplashActivity.this);

                                }
                            });
                        }


                    }
                }
                // Without consent, MainActivity is started here; isFinishing prevents a second
                // start when a branch above already did it, for example with ads removed.
                if (!finalIs_consent && !isFinishing()) {
                    call_start_main_screen(SplashActivity.this);
                }

            } catch (Exception e) {
                // Exceptions are only logged, and the splash then stays on screen.
                AppLog.e("Splash handler Timer");
            }
        }), splashTimer);
    }

    /**
     * Static so any activity can be routed to MainActivity; a null activity is ignored, and
     * finishing removes the caller from the back stack.
     */
    public static void call_start_main_screen(Activity mActivity) {

        if (mActivity != null) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            mActivity.startActivity(intent);
            mActivity.finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_remove();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing callbacks on pause cancels the pending delayed navigation as well; onResume
        // posts it again.
        handler_remove();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler_remove();
        // navigate is assigned in onCreate, which runs before onResume, so it is set here; leaving
        // after 2 of 3 seconds and returning waits the full 3 seconds again.
        handler.postDelayed(navigate, splashTimer);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the splash; removing callbacks stops navigate from starting MainActivity
        // afterwards.
        handler_remove();
    }

    private void handler_remove() {

        if (handler != null) {
            Log.e("Removing Handler", "");
            // A null token removes every pending callback and message on this handler, including
            // navigate.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
