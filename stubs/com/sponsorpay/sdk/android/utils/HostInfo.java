/*
 * Stand-in for the offerwall SDK's device-info helper (not available here): it reads the Android ID.
 */
package com.sponsorpay.sdk.android.utils;

import android.content.Context;
import android.provider.Settings;

public class HostInfo {
    private final Context context;

    public HostInfo(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
