/*
 * Sets up process-wide services once, when the application process starts and before any activity
 * runs. It stores the device's Android ID through PreferenceHelper, installs the global
 * ImageLoader configuration, and configures crash and analytics reporting, so later code can call
 * ImageLoader.getInstance() without initialising it again.
 */
package com.cydarex.cashcatapp;

import android.app.Application;

import com.cydarex.cashcatapp.data.preferences.PreferenceHelper;
import com.crittercism.app.Crittercism;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sponsorpay.sdk.android.utils.HostInfo;

import org.hccp.net.IanCookieManager;

public class CydaRexApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        IanCookieManager.a().a(getApplicationContext());
        String androidId = new HostInfo(this).getAndroidId();
        PreferenceHelper.create(this).saveAndroidId(androidId);
        // These are the default options for every image request. The target view is cleared before
        // loading, so a recycled view never shows the previous image, and each result is cached
        // both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
        Crittercism.a(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
        FlurryAgent.setUseHttps(true);
        // A session resumed within 2000 ms counts as the same Flurry session.
        FlurryAgent.setContinueSessionMillis(2000);
    }
}
