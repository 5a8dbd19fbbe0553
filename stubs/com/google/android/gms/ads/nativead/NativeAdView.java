// Plain stand-in for the unserved AdMob SDK (Google Mobile Ads): no ad network here, every load reports no fill.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View headlineView, bodyView, callToActionView, iconView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
