package com.evvato.notes.callreminder.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.evvato.notes.callreminder.Data.SharedPreference
import com.evvato.notes.callreminder.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Ad helpers: the app-open and interstitial timers (last shown time kept in SharedPreference) and
 * the native ad rows.
 */
class AppAdmob {

    companion object {
        const val TAG: String = "AppAdmob"
        const val APP_OPEN_AD_SHOWN_TIME = "app_open_ad_shown_time"
        const val INTERSTITIAL_AD_SHOWN_TIME = "interstitial_ad_shown_time"
        const val APP_OPEN_AD_INTERVAL: Long = 30 * 60 * 1000
        const val INTERSTITIAL_AD_INTERVAL: Long = 3 * 60 * 1000

        private var interstitialAd: InterstitialAd? = null
        private var isLoadingInterstitial = false

        /**
         * True when at least APP_OPEN_AD_INTERVAL has passed since the last app-open ad was shown
         * (or none was shown yet).
         */
        fun checkAppOpenAdTimer(context: Context): Boolean {
            val lastShown = SharedPreference.getInstance(context).getLong(APP_OPEN_AD_SHOWN_TIME)
            return System.currentTimeMillis() - lastShown >= APP_OPEN_AD_INTERVAL
        }

        /**
         * Shows the loaded interstitial when INTERSTITIAL_AD_INTERVAL has passed since the last
         * one and returns true. Otherwise returns false and loads one for a later call. With the
         * ads removed it does nothing and returns false.
         */
        fun checkInterstitialAdTimer(activity: Activity?, appCompatActivity: AppCompatActivity?): Boolean {
            if (activity == null || appCompatActivity == null || activity.isFinishing) {
                return false
            }
            val preference = SharedPreference.getInstance(activity)
            if (preference.getBoolean("Ad_Remove_Count")) {
                return false
            }
            val ad = interstitialAd
            val due = System.currentTimeMillis() - preference.getLong(INTERSTITIAL_AD_SHOWN_TIME) >= INTERSTITIAL_AD_INTERVAL
            if (due && ad != null) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        SharedPreference.getInstance(activity).putLong(INTERSTITIAL_AD_SHOWN_TIME, System.currentTimeMillis())
                    }

                    override fun onAdDismissedFullScreenContent() {
                        loadInterstitialAd(appCompatActivity.applicationContext)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        AppLog.e("$TAG interstitial failed to show: ${adError.message}")
                        loadInterstitialAd(appCompatActivity.applicationContext)
                    }
                })
                interstitialAd = null
                ad.show(appCompatActivity)
                return true
            }
            if (ad == null) {
                loadInterstitialAd(activity.applicationContext)
            }
            return false
        }

        private fun loadInterstitialAd(context: Context) {
            if (isLoadingInterstitial || interstitialAd != null) {
                return
            }
            isLoadingInterstitial = true
            InterstitialAd.load(context, context.getString(R.string.GOOGLE_Admob_INTERSTITIAL_KEY),
                AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        isLoadingInterstitial = false
                        interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoadingInterstitial = false
                        AppLog.e("$TAG interstitial failed to load: ${loadAdError.message}")
                    }
                })
        }

        /**
         * Loads a native ad into container: on load layoutId is inflated (a NativeAdView holding
         * ad_headline, ad_body, ad_call_to_action and ad_app_icon), filled and shown; on failure
         * the container is hidden.
         */
        fun populateNativeAdRowView(context: Context?, activity: Activity?, container: LinearLayout?, layoutId: Int) {
            if (context == null || activity == null || container == null) {
                return
            }
            val adLoader = AdLoader.Builder(context, context.getString(R.string.GOOGLE_Admob_Native_KEY))
                .forNativeAd { nativeAd ->
                    if (activity.isFinishing) {
                        return@forNativeAd
                    }
                    val adView = activity.layoutInflater.inflate(layoutId, container, false) as NativeAdView
                    val headline = adView.findViewById<TextView>(R.id.ad_headline)!!
                    val body = adView.findViewById<TextView>(R.id.ad_body)!!
                    val callToAction = adView.findViewById<TextView>(R.id.ad_call_to_action)!!
                    val icon = adView.findViewById<ImageView>(R.id.ad_app_icon)!!
                    headline.text = nativeAd.headline
                    body.text = nativeAd.body
                    callToAction.text = nativeAd.callToAction
                    val image = nativeAd.icon
                    if (image == null) {
                        icon.visibility = View.GONE
                    } else {
                        icon.setImageDrawable(image.drawable)
                    }
                    adView.setHeadlineView(headline)
                    adView.setBodyView(body)
                    adView.setCallToActionView(callToAction)
                    adView.setIconView(icon)
                    adView.setNativeAd(nativeAd)
                    container.removeAllViews()
                    container.addView(adView)
                    container.visibility = View.VISIBLE
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AppLog.e("$TAG native failed to load: ${loadAdError.message}")
                        container.visibility = View.GONE
                    }
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}
