/*
 * Reads the app's own versionCode through the package manager; the not-found case, which the
 * checked exception forces callers to handle, becomes 0.
 */
package com.cydarex.cashcatapp.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManifestUtils {
	/**
	 * The app's versionCode from its manifest, or 0 when it can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
