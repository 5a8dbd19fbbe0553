// Plain stand-in for the unserved AdMob SDK (Google Mobile Ads): no ad network here, every load reports no fill.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
