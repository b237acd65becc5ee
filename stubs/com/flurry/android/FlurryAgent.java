/*
 * Stand-in for the analytics service's client (not available here): it keeps its settings and
 * sends nothing.
 */
package com.flurry.android;

public class FlurryAgent {
    public static boolean useHttps;
    public static long continueSessionMillis;

    public static void setUseHttps(boolean use) {
        useHttps = use;
    }

    public static void setContinueSessionMillis(long millis) {
        continueSessionMillis = millis;
    }
}
