/*
 * Stand-in for the crash-report service's client (not available here): it keeps the app id it is
 * given and sends nothing.
 */
package com.crittercism.app;

import android.content.Context;

public class Crittercism {
    public static String appId;

    public static void a(Context context, String id) {
        appId = id;
    }
}
