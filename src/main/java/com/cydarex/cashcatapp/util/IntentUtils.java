/*
 * Lets callers check that some activity can handle an intent before starting it, as the update
 * dialog does.
 */
package com.cydarex.cashcatapp.util;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {
	/**
	 * Whether any activity can open the intent.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
