/*
 * Stand-in for the cookie library the app bundles (not available here): it installs the JDK's
 * java.net.CookieManager as the default CookieHandler, so the server's session cookie is kept.
 */
package org.hccp.net;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class IanCookieManager {
    private static final IanCookieManager INSTANCE = new IanCookieManager();

    public static IanCookieManager a() {
        return INSTANCE;
    }

    public void a(Context context) {
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }
}
