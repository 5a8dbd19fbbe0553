// Plain stand-in for the unserved AdMob SDK (Google Mobile Ads): no ad network here, every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // No fill: the failure comes later on the main thread, as from the SDK.
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
        }
    }

    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
