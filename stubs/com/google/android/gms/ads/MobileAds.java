// Plain stand-in for the unserved AdMob SDK (Google Mobile Ads): no ad network here, every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
