/*
 * Starts the ad SDK when the process starts and holds at most one loaded app-open ad, which
 * SplashActivity shows through showAdOpen. isLoadingAd and appOpenAd keep a load from overlapping
 * another or replacing an unused ad, and isShowingAd blocks a second show while one is on screen.
 * A dismissed or failed show clears the ad and starts loading the next, and a dismissal also sends
 * the splash on to the main screen.
 */
package com.evvato.notes.callreminder;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.activity.SplashActivity;
import com.evvato.notes.callreminder.utils.AppAdmob;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: starts the ad SDK and keeps the app-open ad that SplashActivity shows.
 */
public class AppApplication extends Application {

    private static final String TAG = "AppApplication";

    /**
     * Null until a load succeeds and again once the ad has been shown or failed to show; each ad
     * is shown at most once.
     */
    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        // Preloaded so that the splash, which waits longer when an app-open ad is due, has one.
        SharedPreference preference = SharedPreference.getInstance(this);
        // Both flags come from SharedPreference; without consent no ad request is made at
        // start-up.
        if (preference.getBoolean("Is_CONSENT") && !preference.getBoolean("Ad_Remove_Count")) {
            loadAd();
        }
    }

    private void loadAd() {
        // No second request while one is pending or while an unused ad is held.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(this, getString(R.string.GOOGLE_Admob_OpenAd_KEY), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only the flag is reset; the next showAdOpen without an ad starts a new
                        // load.
                        isLoadingAd = false;
                        Log.e(TAG, "app open ad failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the loaded app-open ad; when it is dismissed MainActivity opens through the splash.
     * Reports onAdFailed when it cannot be shown and onAdNotAvailable when none is loaded; either
     * way a new one is loaded.
     */
    public void showAdOpen(@NonNull Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        // A call while an ad is on screen is dropped without calling the listener.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            onShowAdCompleteListener.onAdNotAvailable();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Stored when the ad actually appears, not when show is requested.
                SharedPreference.getInstance(activity).putLong(AppAdmob.APP_OPEN_AD_SHOWN_TIME, System.currentTimeMillis());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onAdDismissed();
                // Opens the main screen through the splash instance that SplashActivity keeps in a
                // static field.
                SplashActivity.call_start_main_screen(SplashActivity.splash_acitvity);
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                Log.e(TAG, "app open ad failed to show: " + adError.getMessage());
                onShowAdCompleteListener.onAdFailed();
                loadAd();
            }
        });
        // Set before show so that a second call made before the callbacks run is dropped.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onAdDismissed();

        void onAdFailed();

        void onAdNotAvailable();
    }
}
