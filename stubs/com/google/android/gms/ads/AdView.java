// Plain stand-in for the unserved AdMob SDK (Google Mobile Ads): no ad network here, every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /** No ad network here: nothing is loaded and the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
