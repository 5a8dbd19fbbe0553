// Plain stand-in for Google's User Messaging Platform (not served here): one consent object per process.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }
}
